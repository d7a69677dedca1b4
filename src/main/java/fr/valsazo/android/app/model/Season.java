/*
 * Describes a season by name, code, two int counts and three optional Boolean flags, and is
 * Parcelable so it can pass between Android components. Unlike most models here it does not extend
 * BaseModel and has no kind. writeToParcel and the Parcel constructor must keep the same order:
 * name, code, count, groupCount, then one byte each for featured, senior and hasPlayoffs.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Season implements Parcelable {
    private String name;
    private String code;
    private int count;
    private int groupCount;
    /**
     * Boxed Booleans, so each may be null until set; writeToParcel writes null as false.
     */
    private Boolean featured;
    private Boolean senior;
    private Boolean hasPlayoffs;

    public Season() {
    }

    public final String getName() {
        return name;
    }

    /**
     * Assigns count, the value getCount returns. There is no separate field behind this setter's
     * name.
     */
    public final void setType(int _count) {
        count = _count;
    }

    public final void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public final void setName(String _name) {
        this.name = _name;
    }

    public final String getCode() {
        return code;
    }

    public final void setSenior(Boolean senior) {
        this.senior = senior;
    }

    public final void setCode(String _code) {
        this.code = _code;
    }

    public final void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public final int getCount() {
        return count;
    }

    public final void setHasPlayoffs(Boolean hasPlayoffs) {
        this.hasPlayoffs = hasPlayoffs;
    }

    public final int getGroupCount() {
        return groupCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Boolean getFeatured() {
        return featured;
    }

    public final Boolean getHasPlayoffs() {
        return hasPlayoffs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(count);
        dest.writeInt(groupCount);
        dest.writeByte((byte) (Boolean.TRUE.equals(featured) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(senior) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(hasPlayoffs) ? 1 : 0));
    }

    /**
     * The platform finds this creator by the exact public static name CREATOR, so it must not be
     * renamed.
     */
    public static final Parcelable.Creator CREATOR = new SeasonCreator();

    public Season(Parcel p) {
        name = p.readString();
        code = p.readString();
        count = p.readInt();
        groupCount = p.readInt();
        // Only a byte equal to 1 reads as true, so after unparcelling none of the three flags is
        // ever null. For example, featured set to null is written as 0 and comes back as false.
        featured = p.readByte() == 1;
        senior = p.readByte() == 1;
        hasPlayoffs = p.readByte() == 1;
    }
}
