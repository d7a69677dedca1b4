/*
 * Plain holder for a name, round number, location and code, tagged with the kind "Compet". The
 * strings start as null and round starts as 0 until their setters run. No setter checks its
 * argument, so negative rounds and null strings are stored as given.
 */
package fr.valsazo.android.app.model;

public final class Competition extends BaseModel {

    private String name;
    private int round;

    private String location;
    private String code;
    
    public Competition() {
    	kind = "Compet";
    }

    public final String getName() {
        return name;
    }

    public final void setRound(int round) {
        this.round = round;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getRound() {
        return round;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getLocation() {
        return location;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
