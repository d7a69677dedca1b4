package fr.valsazo.android.application;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Requête HTTP.
 * 
 */
public class ActivityHttpTask extends AsyncTask<Object, Object, Object> {

    /**
     * Récupère le contenu.
     **
     * @param urls
     *            - Tableau de String
     * @return StringBuffer
     */
    private static StringBuffer fetchContent(final String... urls) {
        // On a network error this stays empty and is returned as is, never null.
        StringBuffer response = new StringBuffer("");

        // lances la connection Http
        HttpClient httpclient = new DefaultHttpClient();

        // envoies une demande à la page
        HttpPost httppost = new HttpPost(urls[0]);

        // Only ClientProtocolException and IOException are caught; other errors end the task.
        try {
            // met un user agent
            httppost.setHeader("User-Agent", "Android-AEApp,App=valsazo");

            // recupère la reponse
            HttpResponse hrp = httpclient.execute(httppost);
            // The status code is not checked, so an error body is returned like normal content.
            HttpEntity he = hrp.getEntity();
            InputStream is = he.getContent();

            // Decoding uses the platform default charset, not the one from the response.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            // lis une réponse/ligne
            String newLine = br.readLine();

            // Line breaks are dropped while joining: "a" then "b" gives "ab".
            while (newLine != null) {
                response.append(newLine);

                // suivant si besoin
                newLine = br.readLine();
            }
        } catch (final ClientProtocolException e) {
            // Errors are only logged; the caller gets an empty response, not what was read so far.
            e.printStackTrace();
            response.setLength(0);
        } catch (final IOException e) {
            e.printStackTrace();
            response.setLength(0);
        }

        // retourne la chaine résultat de la requête
        return response;
    }

    /**
     * Constructeur.
     **
     * @param activity
     *            - CustomListActivity
     */
    public ActivityHttpTask(final CustomListActivity activity) {
    }

    @Override
    protected Object doInBackground(final Object... params) {
        // Only params[0] is fetched.
        return fetchContent((String) params[0]);
    }
}
