package fr.valsazo.android.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Helpers shared by the screens: the cache files (one per cache key, in the app's files), the
 * network check and the analytics path of a screen.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Contenu du fichier de cache, "" s'il n'existe pas.
     */
    public static String readCacheJsonFile(final Context context, final String key) {
        // Any read error, including a missing file, returns "", which callers test for.
        try (InputStream in = context.openFileInput(key)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Remplace le fichier de cache par le contenu donné.
     */
    public static void writeCacheJsonFile(final StringBuffer content, final Context context,
            final String key) {
        // MODE_PRIVATE replaces the whole file rather than appending to it.
        try (OutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
            out.write(content.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A write error is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Vrai si une connexion réseau est active.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo() is null when no network is active.
        return info != null && info.isConnected();
    }

    /**
     * Envoie le chemin de l'écran au traqueur de l'application.
     */
    public static void setTracker(final Context context, final String path) {
        // The application must be MyApp, or the cast fails.
        com.google.android.gms.analytics.Tracker tracker =
                ((MyApp) context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName(path);
        // The screen name set above travels with this hit as "&cd", the field the drawer test
        // reads back.
        tracker.send(Collections.singletonMap("&t", "screenview"));
    }
}
