package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Season entry; it does not extend BaseModel, so it has no kind.
 */
public class Season implements Parcelable {
    private String name;
    private String code;
    private int count;
    private int order;
    /**
     * Boxed Booleans, so each may be null until set; writeToParcel writes null as false.
     */
    private Boolean current;
    private Boolean archived;
    private Boolean visible;

    public Season() {
    }

    public final String getName() {
        return name;
    }

    public final void setType(int _count) {
        count = _count;
    }

    public final void setFeatured(Boolean current) {
        this.current = current;
    }

    public final void setName(String _name) {
        this.name = _name;
    }

    public final String getCode() {
        return code;
    }

    public final void setSenior(Boolean archived) {
        this.archived = archived;
    }

    public final void setCode(String _code) {
        this.code = _code;
    }

    public final void setGroupCount(int order) {
        this.order = order;
    }

    public final int getCount() {
        return count;
    }

    public final void setHasPlayoffs(Boolean visible) {
        this.visible = visible;
    }

    public final int getOrder() {
        return order;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Boolean getCurrent() {
        return current;
    }

    public final Boolean getVisible() {
        return visible;
    }

    /**
     * Order is two strings, two ints, then three flag bytes of 1 or 0; the Parcel constructor
     * reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(count);
        dest.writeInt(order);
        dest.writeByte((byte) (Boolean.TRUE.equals(current) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(archived) ? 1 : 0));
        dest.writeByte((byte) (Boolean.TRUE.equals(visible) ? 1 : 0));
    }

    public static final Parcelable.Creator CREATOR = new SeasonCreator();

    public Season(Parcel p) {
        name = p.readString();
        code = p.readString();
        count = p.readInt();
        order = p.readInt();
        // Only a byte of exactly 1 gives true.
        current = p.readByte() == 1;
        archived = p.readByte() == 1;
        visible = p.readByte() == 1;
    }
}
