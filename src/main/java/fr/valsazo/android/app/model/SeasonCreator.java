/*
 * Creator exposed as Season.CREATOR: it rebuilds a Season through its Parcel constructor and
 * allocates Season arrays of the requested size.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SeasonCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Season(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Season[size];
    }
}
