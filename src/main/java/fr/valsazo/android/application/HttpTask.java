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
public class HttpTask extends AsyncTask<Object, Object, Object> {

    /**
     * Récupère le contenu.
     **
     * @param urls
     *            - Tableau de String
     * @return StringBuffer
     */
    private static StringBuffer fetchContent(final String... urls) {
        // On any network failure this stays empty and is returned as is, so callers never get
        // null.
        StringBuffer response = new StringBuffer("");

        // lances la connection Http
        HttpClient httpclient = new DefaultHttpClient();

        // envoies une demande à la page
        HttpPost httppost = new HttpPost(urls[0]);

        // Only ClientProtocolException and IOException are caught; anything else ends the task
        // with an error.
        try {
            // met un user agent
            httppost.setHeader("User-Agent", "Android-AEApp,App=valsazo");

            // recupère la reponse
            HttpResponse hrp = httpclient.execute(httppost);
            // Only the body is read; the status code is not checked, so an error page is returned
            // like any other content.
            HttpEntity he = hrp.getEntity();
            // The stream is never closed here; the connection is left to the client.
            InputStream is = he.getContent();

            // The reader uses the platform default charset, not the one in the response headers.
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            // lis une réponse/ligne
            String newLine = br.readLine();

            // Line breaks are dropped: lines "a" and "b" give "ab", which is harmless for JSON.
            while (newLine != null) {
                response.append(newLine);

                // suivant si besoin
                newLine = br.readLine();
            }
        } catch (final ClientProtocolException e) {
            // Failures are only logged; the caller sees empty content, not a part read so far.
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
     * @param fragment
     *            - Fragment
     */
    public HttpTask(final CustomListFragment fragment) {
    }

    @Override
    protected Object doInBackground(final Object... params) {
        // Only the first URL is fetched; extra parameters are ignored.
        return fetchContent((String) params[0]);
    }
}
