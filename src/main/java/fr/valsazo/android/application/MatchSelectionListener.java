/*
 * Records the picked day, looks up matchDateKeys at the same index, and derives a cache key, so
 * key K gives "matchdujourK.txt". It then refreshes the owner.
 */
package fr.valsazo.android.application;

import fr.valsazo.android.app.dialog.SelectionListener;

final class MatchSelectionListener implements SelectionListener {

    MatchSelectionListener(ResultsFragment f) {
        owner = f;
    }

	@Override
	public final void onIndexSelected(int index) {
		owner.selectedDay = index;
        owner.dateGame = owner.matchDateKeys[index];
        owner.cacheKey = "matchdujour" + owner.dateGame + ".txt";
        owner.refreshData();
	}

    private ResultsFragment owner;
}
