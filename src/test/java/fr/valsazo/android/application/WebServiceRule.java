package fr.valsazo.android.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebServiceServer;

/**
 * Starts the web-service replacement once per JVM on a copy of its sample data, which a test may
 * change; AsyncTasks run inline, their results on the next idle of the main looper.
 */
public final class WebServiceRule extends ExternalResource {

    /**
     * Static, so one temporary file serves the whole JVM. before() copies the sample over it for
     * every test, so one test's edits never reach the next.
     */
    private static Path dataFile;

    @Override
    protected void before() throws Exception {
        if (dataFile == null) {
            dataFile = Files.createTempFile("webservice", ".json");
        }
        // REPLACE_EXISTING is needed because createTempFile has already created the file.
        Files.copy(Paths.get("stubs/server/sample.json"), dataFile, StandardCopyOption.REPLACE_EXISTING);
        WebServiceServer.start(dataFile);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The stub's availability is static; setting it here undoes a test that set
        // SERVICE_MISSING.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SUCCESS);
    }

    /** The data that the service answers from. */
    public JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    /**
     * Takes effect at the service's next request.
     */
    public void setData(JSONObject data) throws Exception {
        Files.write(dataFile, data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Makes every answer unreadable. */
    public void breakData() throws Exception {
        // An unterminated JSON object.
        Files.write(dataFile, "{".getBytes(StandardCharsets.UTF_8));
    }

    public static String today() {
        // The keys use the default time zone, for example "matchdujour" + ddMMyyyy + ".txt".
        return new SimpleDateFormat("ddMMyyyy").format(new Date());
    }

    public static void noNetwork() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs what the tasks posted to the main thread, and the next frame. */
    public static void idle() {
        // Advances the clock 100 ms, so posts delayed by up to that much also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets animations end, as the host draws frames while time goes on. */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // At least 1 pixel each way, since createBitmap throws on a zero size before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // 40 steps of 50 ms give 2 s of clock, with a frame drawn after each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    public static String cache(String key) {
        return Utils.readCacheJsonFile(RuntimeEnvironment.getApplication(), key);
    }
}
