package fr.valsazo.android.application;

import android.content.Intent;
import android.view.View;

import fr.valsazo.android.app.model.Player;

/**
 * OnClickListener pour les joueurs.
 * 
 */
final class GameSquadsPlayerItemClickListener implements View.OnClickListener {

    /**
     * Same as the other squad listener but reads the away list through getAwayItem.
     */
    @Override
    public final void onClick(final View v) {
        // The row position is found from the clicked view.
        int position = GameSquadsActivity.squadList.getPositionForView(v);
        GameSquadsActivity.playerIntent.putExtra("player", (Player) GameSquadsActivity.squadAdapter
                .getAwayItem(position));
        // NEW_TASK lets a non-activity context start the activity.
        GameSquadsActivity.playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The shared static intent is reused; the extra is replaced on each click.
        v.getContext().startActivity(GameSquadsActivity.playerIntent);
    }
}
