/*
 * Extends Player with role, status, note and squadNumber fields, keeping the kind "Player" that
 * Player's constructor already sets. The four added fields are not written by the inherited
 * writeToParcel, and Player.CREATOR rebuilds a plain Player, so those values do not survive
 * parcelling.
 */
package fr.valsazo.android.app.model;

public class PlayerCompo extends Player {
    private String role;
    private String status;
    private String note;
    private int squadNumber;

    public PlayerCompo() {
    	kind = "Player";
    }

    public final void setSquadNumber(int squadNumber) {
        this.squadNumber = squadNumber;
    }

    public final int getSquadNumber() {
        return squadNumber;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final String getRole() {
        return role;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return note;
    }
}
