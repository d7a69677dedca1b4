/*
 * Builds the launcher activity under Robolectric with native graphics and the configured screen,
 * then draws and reads it back. The screenshot and the printout come only after three steps, in
 * this order: the service is started, AsyncTasks are made to run inline, and the main looper is
 * drained. Any request made during setup therefore reaches the server. Any result it posts is
 * delivered before the decor view is drawn and the list is walked.
 */
package fr.valsazo.android.application;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebServiceServer;

/**
 * Starts the app as the host does: the web-service replacement with its sample data, then the
 * launcher activity; writes a screenshot to target/screenshot.png and prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // The server and the inline executor are set before the activity is built, so a task
        // started during setup finds the server and runs on this thread.
        WebServiceServer.start(Paths.get("stubs/server/sample.json"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ItsrugbyappActivity activity = Robolectric.buildActivity(ItsrugbyappActivity.class).setup().get();
        // Inline tasks still post their results to the main looper, and idling it delivers them so
        // the list is filled before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix: 400dp at
        // xhdpi is 800 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh by the adapter with no recycled view, so the printout shows
            // what the adapter produces for that position.
            System.out.println(texts(list.getAdapter().getView(i, null, list)));
        }
    }

    /**
     * Walks the tree depth first and joins the text of each visible, non-empty TextView, each
     * followed by two spaces. The children of a TextView are not visited, and any other view that
     * is not a ViewGroup gives an empty string. Only the TextView's own visibility is checked, not
     * that of its parents. Example: a row with a visible "Top 14" and a hidden "x" gives "Top 14
     * ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? text + "  " : "";
        }
        StringBuilder line = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                line.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return line.toString();
    }
}
