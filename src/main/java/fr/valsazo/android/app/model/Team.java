/*
 * Holds a team's name, club and division plus an int points total, and is Parcelable.
 * writeToParcel and the Parcel constructor both use the order name, points, club, division, and
 * must change together. A Team built with the no-argument constructor reports the kind "Standing";
 * kind is not written to the parcel.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Team extends BaseModel implements Parcelable {
    private String name;

    /**
     * An int here, whereas Standing keeps points as a String, so moving values between the two
     * needs a conversion.
     */
    private int points;

    private String club;
    private String division;
    
    public Team() {
    	kind = "Standing";
    }

    public final String getName() {
        return name;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getPoints() {
        return points;
    }

    public final void setClub(String club) {
        this.club = club;
    }

    public final String getClub() {
        return club;
    }

    public final void setDivision(String division) {
        this.division = division;
    }

    public final String getDivision() {
        return division;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(points);
        dest.writeString(club);
        dest.writeString(division);
    }

    /**
     * Public static and named CREATOR so the platform can find it when rebuilding a Team from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new TeamCreator();

    public Team(Parcel p) {
        name = p.readString();
        points = p.readInt();
        club = p.readString();
        division = p.readString();
    }
}
