/*
 * Parcelable creator that rebuilds a Game through Game's Parcel constructor, and allocates Game
 * arrays of the requested size for the platform.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GameCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Game(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Game[size];
    }
}
