package fr.valsazo.android.application;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webservice.WebServiceServer;

/**
 * Starts the web-service replacement once per JVM on a copy of its sample data, which each test
 * may change; AsyncTasks run inline, their results on the next idle of the main looper.
 */
public final class WebServiceRule extends ExternalResource {

    private static Path dataFile;

    @Override
    protected void before() throws Exception {
        if (dataFile == null) {
            dataFile = Files.createTempFile("webservice", ".json");
        }
        Files.copy(Paths.get("stubs/server/sample.json"), dataFile,
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        WebServiceServer.start(dataFile);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SUCCESS);
    }

    /** The data that the service answers from. */
    public JSONObject data() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    public void setData(JSONObject data) throws Exception {
        Files.write(dataFile, data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Runs what the tasks posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
