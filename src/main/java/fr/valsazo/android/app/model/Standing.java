/*
 * Holds one ranking row: team, rank, played, won, drawn, lost, points and bonus, tagged with the
 * kind "Standing". Every value, numeric ones included, is stored as a String exactly as set, so
 * any sorting or arithmetic must parse it first. A field that was never set stays null. The class
 * is not Parcelable.
 */
package fr.valsazo.android.app.model;

public final class Standing extends BaseModel {

    private String team;
    /**
     * Because rank is a String, comparing ranks as text puts "10" before "2", so parse to an int
     * before ordering rows.
     */
    private String rank;
    private String played;
    private String won;
    private String drawn;
    private String lost;
    private String points;
    private String bonus;

    public Standing() {
    	kind = "Standing";
    }

    public final String getTeam() {
        return team;
    }

    public final void setTeam(String team) {
        this.team = team;
    }

    public final String getPlayed() {
        return played;
    }

    public final void setPlayed(String played) {
        this.played = played;
    }

    public final String getRank() {
        return rank;
    }

    public final void setRank(String rank) {
        this.rank = rank;
    }

    public final String getWon() {
        return won;
    }

    public final void setWon(String won) {
        this.won = won;
    }

    public final String getDrawn() {
        return drawn;
    }

    public final void setDrawn(String drawn) {
        this.drawn = drawn;
    }

    public final String getLost() {
        return lost;
    }

    public final void setLost(String lost) {
        this.lost = lost;
    }

    public final String getPoints() {
        return points;
    }

    public final void setPoints(String points) {
        this.points = points;
    }

    public final String getBonus() {
        return bonus;
    }

    public final void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
