/*
 * Holds a person's identity and physical details as strings plus an int number, tagged with the
 * kind "Player", and can be written to and rebuilt from an Android Parcel. A parcel is read back
 * by position, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order: number first, then the eight strings. PlayerCreator, exposed as CREATOR, calls that
 * constructor.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Player extends BaseModel implements Parcelable {
    private String firstName;
    private String lastName;
    private String birthDate;
    private String birthPlace;
    private String height;
    private String weight;
    private String position;
    private String nationality;
    /**
     * This is the only non-String field, so it is written with writeInt and defaults to 0 rather
     * than null.
     */
    private int number;
    
    public Player() {
    	kind = "Player";
    }
    
    public final int getNumber() {
        return number;
    }

    public final void setNumber(int number) {
        this.number = number;
    }
    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public final String getBirthDate() {
        return birthDate;
    }

    public final void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public final String getBirthPlace() {
        return birthPlace;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getHeight() {
        return height;
    }

    public final void setWeight(String weight) {
        this.weight = weight;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getPosition() {
        return position;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final String getNationality() {
        return nationality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Adding, removing or reordering a field
        // means changing the Parcel constructor to match; otherwise every later value is read into
        // the wrong field, for example height would land in birthPlace.
        dest.writeInt(number);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(birthDate);
        dest.writeString(birthPlace);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(position);
        dest.writeString(nationality);
    }

    /**
     * The platform looks up this public static field by the name CREATOR when unparcelling, so its
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new PlayerCreator();

    /**
     * Reads the fields in the exact order writeToParcel wrote them. kind is neither written nor
     * read, so it is not part of the parcel.
     */
    public Player(Parcel p) {
        number = p.readInt();
        firstName = p.readString();
        lastName = p.readString();
        birthDate = p.readString();
        birthPlace = p.readString();
        height = p.readString();
        weight = p.readString();
        position = p.readString();
        nationality = p.readString();
    }

}
