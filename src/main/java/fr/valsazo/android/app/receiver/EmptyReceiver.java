package fr.valsazo.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver qui ignore tous les messages reçus.
 */
public final class EmptyReceiver extends BroadcastReceiver {
	/**
	 * Registered where a receiver is required but nothing should happen; every broadcast is
	 * dropped.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
