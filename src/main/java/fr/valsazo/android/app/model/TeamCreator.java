/*
 * Creator exposed as Team.CREATOR: it rebuilds a Team through its Parcel constructor and allocates
 * Team arrays of the requested size.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TeamCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Team(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Team[size];
    }
}
