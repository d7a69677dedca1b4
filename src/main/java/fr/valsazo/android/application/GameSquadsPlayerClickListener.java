/*
 * Opens the player screen for a tapped squad row. The row position is found from the clicked view,
 * that adapter item goes into the shared static intent as the "player" extra, and the intent is
 * started.
 */
package fr.valsazo.android.application;

import android.content.Intent;
import android.view.View;

import fr.valsazo.android.app.model.Player;

/**
 * OnClickListener pour les joueurs.
 * 
 */
final class GameSquadsPlayerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        int position = GameSquadsActivity.squadList.getPositionForView(v);
        GameSquadsActivity.playerIntent.putExtra("player",
                (Player) GameSquadsActivity.squadAdapter.getItem(position));
        GameSquadsActivity.playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(GameSquadsActivity.playerIntent);
    }
}
