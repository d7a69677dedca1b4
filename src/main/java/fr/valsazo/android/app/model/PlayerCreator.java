/*
 * Creator exposed as Player.CREATOR: it rebuilds a Player through its Parcel constructor and
 * allocates Player arrays of the requested size.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Player(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Player[size];
    }
}
