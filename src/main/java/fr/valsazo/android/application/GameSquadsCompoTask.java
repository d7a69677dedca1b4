package fr.valsazo.android.application;

import android.os.AsyncTask;
import android.widget.Toast;

import fr.valsazo.android.app.model.Category;
import fr.valsazo.android.app.model.PlayerCompo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HttpTask pour la mise à jour des squads.
 * 
 */
public final class GameSquadsCompoTask extends AsyncTask<Object, Object, Object> {

    /**
     * GameSquadsActivity.
     */
    private GameSquadsActivity activity;

    /**
     * Récupère le contenu.
     * 
     * @return ArrayList
     */
    private static ArrayList<StringBuffer> fetchCompos(final String... urls) {
        // Les String
        ArrayList<StringBuffer> result = new ArrayList<StringBuffer>();

        // One request per URL in order.
        for (int i = 0; i < urls.length; i++) {
            // A fresh buffer per URL keeps each team's text separate. Each URL gets its entry, so
            // a failed request leaves its index empty and index 0 stays the home team.
            StringBuffer response = new StringBuffer("");
            result.add(response);

            // lances la connection Http
            HttpClient httpclient = new DefaultHttpClient();

            // envoies une demande à la page
            HttpPost httppost = new HttpPost(urls[i]);

            // Only ClientProtocolException and IOException are caught; the loop then moves on to
            // the next URL.
            try {
                // met un user agent
                httppost.setHeader("User-Agent", "Android-AEApp,App=valsazo");

                // recupère la reponse
                HttpResponse hrp = httpclient.execute(httppost);
                // The status code is not checked, so an error body is added like valid data.
                HttpEntity he = hrp.getEntity();
                // The stream is not closed here.
                InputStream is = he.getContent();

                // Uses the platform default charset.
                BufferedReader br = new BufferedReader(new InputStreamReader(is));

                // lis une réponse/ligne
                String newLine = br.readLine();

                // Lines are joined without separators.
                while (newLine != null) {
                    response = response.append(newLine);

                    // suivant si besoin
                    newLine = br.readLine();
                }
            } catch (final ClientProtocolException e) {
                // The error is only logged; the URL's entry keeps what was read.
                e.printStackTrace();
            } catch (final IOException e) {
                // The error is only logged; the URL's entry keeps what was read.
                e.printStackTrace();
            }
        }
        // retourne la chaine résultat de la requête
        return result;
    }

    /**
     * Constructeur.
     * 
     * @param a
     *            - Activity
     */
    public GameSquadsCompoTask(final GameSquadsActivity a) {
        // Plain AsyncTask, so the activity is kept here for the result.
        super();
        activity = a;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // Every URL passed is fetched; index 0 is taken as home and every other index as away.
        return fetchCompos((String[]) params);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        // Unchecked cast; doInBackground always returns this list, one entry per URL.
        ArrayList<StringBuffer> responseTxt = (ArrayList<StringBuffer>) result;

        for (int i = 0; i < responseTxt.size(); i++) {
            // Each team is parsed on its own, so one bad response doesn't stop the other.
            try {
                JSONObject json = new JSONObject(responseTxt.get(i).toString());
                // "compo" is held as a JSON string, so it is parsed a second time as an array.
                JSONArray listJsonResult = new JSONArray(json.getString("compo"));

                // A starters header is added before the players of each side.
                Category defaultCat = new Category();
                defaultCat.setLabel("Titulaires");
                // categorie par défaut
                if (i == 0) {
                    // Items are only appended; the lists must be emptied before a reload or
                    // entries double up.
                    activity.homeSquad.add(defaultCat);
                } else {
                    activity.awaySquad.add(defaultCat);
                }

                for (int k = 0; k < listJsonResult.length(); k++) {
                    // Before the player at the starters count, a substitutes header is added; with
                    // 15 starters it comes before index 15.
                    if (k == Integer.parseInt(activity.game.getStartersCount())) {
                        Category defaultCat2 = new Category();
                        defaultCat2.setLabel("Remplaçants");

                        // categorie par défaut
                        if (i == 0) {
                            activity.homeSquad.add(defaultCat2);
                        } else {
                            activity.awaySquad.add(defaultCat2);
                        }
                    }

                    // JSON keys go into setters with unrelated names; change both together.
                    PlayerCompo newPlayer = new PlayerCompo();
                    newPlayer.setLastName(listJsonResult.getJSONObject(k).getString("lname"));
                    newPlayer.setFirstName(listJsonResult.getJSONObject(k).getString("fname"));
                    newPlayer.setNationality(listJsonResult.getJSONObject(k).getString("job"));
                    newPlayer.setBirthDate(listJsonResult.getJSONObject(k).getString("size"));
                    newPlayer.setBirthPlace(listJsonResult.getJSONObject(k).getString("weight"));
                    newPlayer.setPosition(listJsonResult.getJSONObject(k).getString("yearsold"));
                    newPlayer.setHeight(listJsonResult.getJSONObject(k).getString("nat"));
                    // getInt fails if "idplayer" is missing or not a number, dropping the rest of
                    // that team.
                    newPlayer.setNumber(listJsonResult.getJSONObject(k).getInt("idplayer"));
                    newPlayer.setRole(listJsonResult.getJSONObject(k).getString("minute"));
                    newPlayer.setStatus(listJsonResult.getJSONObject(k).getString("number"));
                    newPlayer.setNote(listJsonResult.getJSONObject(k).getString("numberrepl"));
                    newPlayer.setWeight(listJsonResult.getJSONObject(k).getString("flag"));
                    // Squad number 0 marks starters and 1 substitutes, using the same limit as the
                    // header above.
                    if (k < Integer.parseInt(activity.game.getStartersCount())) {
                        newPlayer.setSquadNumber(0);
                    } else {
                        newPlayer.setSquadNumber(1);
                    }

                    // Players go to the same list as their team's headers.
                    if (i == 0) {
                        activity.homeSquad.add(newPlayer);
                    } else {
                        activity.awaySquad.add(newPlayer);
                    }
                }
            } catch (Exception e) {
                // The fragment may be detached when this runs; no toast without an activity.
                if (activity.getActivity() != null) {
                    Toast.makeText(activity.getActivity(), "Erreur de données",
                            Toast.LENGTH_SHORT).show();
                }
            } finally {
                // The adapter is refreshed after each team, even one that failed part way, so the
                // other team is drawn too.
                GameSquadsActivity.squadAdapter.notifyDataSetChanged();
                // Runs for each response, so the spinner stops after the first one is handled.
                if (activity.swipeRefreshLayout != null) {
                    activity.swipeRefreshLayout
                            .setRefreshing(false);
                }
            }
        }
    }

}
