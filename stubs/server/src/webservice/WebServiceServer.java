/*
 * Replacement for the app's JSON web service (webservices.matchdata.example and
 * webservices.sportsdata.example), which cannot be had here. It loads a data file (its path is
 * given at start; sample.json ships beside it), re-read at each request, and answers every
 * endpoint that the app calls from that data and the request's parameters. Dates in the data are
 * day offsets from today. It listens on port 80 of the loopback address; the JVM setting
 * -Djdk.net.hosts.file=stubs/server/hosts maps the service's host names to it.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request goes through handle, which parses the query string, then respond, which reloads
 * the data and today's date and passes the request to answer. Answer dispatches to one builder per
 * endpoint. All builders read the shared data and today fields, so they are only meaningful inside
 * respond's lock.
 */
public final class WebServiceServer implements HttpHandler {

    /** Cache keys (the "filename" of mobilecachedate.php) and the request each stands for. */
    private static final String[][] CACHE_KEYS = {
        { "matchdujour2(\\d{8})_([^_]+)_([^_]+)", "matchdujour2.php", "date", "type", "step" },
        { "matchdujour(\\d{8})", "matchdujour.php", "date" },
        { "resultat_([^_]+)_([^_]+)_(\\d+)", "resultat.php", "type", "step", "group" },
        { "resume_(\\d+)", "resume.php", "idgame" },
        { "deroulement_(\\d+)", "deroulement.php", "idgame" },
        { "joueur(\\d+)", "joueur.php", "idplayer" },
    };

    /** Event types of the summary, in order, with the string resource that heads each. */
    private static final String[][] SUMMARY = { { "essai", "essais" }, { "transf", "transformations" },
        { "penalite", "penalites" }, { "drop", "drops" }, { "carton_jaune", "cartons_jaunes" },
        { "carton_rouge", "cartons_rouges" } };

    /**
     * Day and month labels in matchesOfDay and tv are formatted with this locale, so they come out
     * as French abbreviations and names.
     */
    private static final Locale FRENCH = Locale.FRENCH;

    /**
     * The single handler instance; start reads and writes it only under the class lock.
     */
    private static WebServiceServer running;

    /**
     * Written by start on the caller's thread under the class lock, but read in respond under the
     * instance lock. Volatile makes a new path visible to the handler threads on their next
     * request.
     */
    private volatile Path dataFile;
    /**
     * Replaced at every request by respond and read by every helper below; a concurrent request
     * cannot swap it mid-answer because respond is synchronized.
     */
    private JSONObject data;
    /**
     * Game dates are offsets from this value, so the same data file gives different calendar dates
     * on different days.
     */
    private LocalDate today;

    /** Starts the server once per JVM; a later call only points it at another data file. */
    public static synchronized void start(Path file) throws IOException {
        // Only the first call creates and binds a server. A second HttpServer.create on the same
        // address and port would throw an IOException.
        if (running == null) {
            running = new WebServiceServer();
            // A backlog of 0 asks for the system's default queue length.
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
            // The root context receives every path, so choosing the endpoint is left to answer,
            // and an unknown path ends in 404.
            server.createContext("/", running);
            server.start();
        }
        // Requests already inside respond keep the file they read; the next request reads this
        // one.
        running.dataFile = file;
    }

    public static void main(String[] args) throws IOException {
        // Relative paths resolve against the working directory of the JVM.
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/server/sample.json");
        start(file);
        System.out.println("Web service replacement on port 80 with " + file);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The request body is read and thrown away, so every parameter must come from the query
        // string.
        exchange.getRequestBody().readAllBytes();
        // Drops the leading slash, e.g. "/resume.php" gives "resume.php". A nested path such as
        // "/a/b.php" gives "a/b.php", which matches no case and so returns 404.
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        // Only values are URL-decoded, and a repeated name keeps its last value. Example:
        // "a=1&b=x%20y&c&=z" gives a="1" and b="x y". The pair "c" has no '=' and "=z" has an
        // empty name, so both are dropped.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        // A null answer means an unknown endpoint or an unmatched cache key and becomes 404. Any
        // exception becomes 500 with an empty body. That covers a missing parameter
        // (parseInt(null) throws NumberFormatException), a missing JSON key, a bad date or an
        // unreadable file.
        int status = 200;
        String body;
        try {
            body = respond(endpoint, params);
            if (body == null) {
                status = 404;
                body = "";
            }
        } catch (Exception e) {
            System.err.println("webservice: " + endpoint + ": " + e);
            status = 500;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // With HttpServer a length of -1 means no body, while 0 would announce a chunked body of
        // any length. Empty answers must therefore pass -1.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads the data file once per request, then answers it. */
    private synchronized String respond(String endpoint, Map<String, String> p) throws IOException, JSONException {
        // The file is re-read at every request, so edits show up without a restart. A malformed
        // file fails only the current request, with 500.
        data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        today = LocalDate.now();
        return answer(endpoint, p);
    }

    private String answer(String endpoint, Map<String, String> p) throws JSONException {
        // The endpoint name must match exactly, extension included. Every case except tv.php needs
        // its query parameters; a missing one ends in 500 through handle.
        switch (endpoint) {
        case "resultat.php":
            return calendar(p.get("type"), p.get("step"), Integer.parseInt(p.get("group"))).toString();
        case "matchdujour.php":
            return matchesOfDay(p.get("date"), null, null).toString();
        case "matchdujour2.php":
            return matchesOfDay(p.get("date"), p.get("type"), p.get("step")).toString();
        case "joueur.php":
            // Returns only the player's "seasons" array, under the key "saisons"; no other player
            // field is sent.
            return new JSONObject().put("saisons", player(Integer.parseInt(p.get("idplayer"))).getJSONArray("seasons")).toString();
        case "composition.php":
            return squad(Integer.parseInt(p.get("idgame")), Integer.parseInt(p.get("idteam"))).toString();
        case "resume.php":
            return summary(Integer.parseInt(p.get("idgame"))).toString();
        case "deroulement.php":
            return progress(Integer.parseInt(p.get("idgame"))).toString();
        case "tv.php":
            return tv().toString();
        case "mobilecachedate.php":
            // Unlike the other endpoints, this answer is a bare hex string, not JSON.
            return stamp(p.get("filename"));
        default:
            return null;
        }
    }

    /** The stamp of a cache key: a hash of the answer behind it, so it changes with that answer. */
    private String stamp(String key) throws JSONException {
        // Each row holds the key pattern, then the endpoint, then the parameter names for capture
        // groups 1, 2 and so on; parameter row[i] takes group i-1. Example:
        // "matchdujour201022024_a_b" matches the first row and gives date="01022024", type="a",
        // step="b". The stamp is the hex hashCode of that answer's string. It changes whenever the
        // data or today's date changes what the answer holds, barring hash collisions.
        for (String[] row : CACHE_KEYS) {
            Matcher m = Pattern.compile(row[0]).matcher(key);
            if (m.matches()) {
                Map<String, String> params = new HashMap<String, String>();
                for (int i = 2; i < row.length; i++) {
                    params.put(row[i], m.group(i - 1));
                }
                return Integer.toHexString(answer(row[1], params).hashCode());
            }
        }
        return null;
    }

    /** Position of a competition in the data, which orders the competitions of a day. */
    private int competitionIndex(String type) throws JSONException {
        // Linear scan in data order. If two competitions share a type, the first one wins; an
        // unknown type throws and ends in 500.
        JSONArray competitions = data.getJSONArray("competitions");
        for (int i = 0; i < competitions.length(); i++) {
            if (competitions.getJSONObject(i).getString("type").equals(type)) {
                return i;
            }
        }
        throw new JSONException("no competition " + type);
    }

    private JSONObject competition(String type) throws JSONException {
        return data.getJSONArray("competitions").getJSONObject(competitionIndex(type));
    }

    private JSONObject player(int id) throws JSONException {
        return data.getJSONObject("players").getJSONObject(String.valueOf(id));
    }

    private JSONObject game(int id) throws JSONException {
        // Scans every game in sorted order; the first game with a matching id is returned.
        for (JSONObject g : games(null, null)) {
            if (g.getInt("id") == id) {
                return g;
            }
        }
        throw new JSONException("no game " + id);
    }

    /** The games of a competition and step (all when type is null), by date and time. */
    private List<JSONObject> games(String type, String step) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray all = data.getJSONArray("games");
        for (int i = 0; i < all.length(); i++) {
            JSONObject g = all.getJSONObject(i);
            // The competition is looked up even when type is null. A game whose type is not in the
            // competitions list therefore makes every call of games throw.
            JSONObject c = competition(g.getString("type"));
            // A non-null type needs a non-null step; step is compared against the competition's
            // own step.
            if (type == null || (type.equals(c.getString("type")) && step.equals(c.getString("step")))) {
                list.add(g);
            }
        }
        // Sorted by day offset, then by the time text compared as a string, so only zero-padded
        // times like "09:00" sort correctly. The sort is stable, so ties keep the file's order. A
        // missing offset counts as 0, meaning today.
        list.sort(Comparator.comparingInt((JSONObject g) -> g.optInt("offset"))
                .thenComparing(g -> g.optString("time")));
        return list;
    }

    private LocalDate date(JSONObject game) {
        // Example: an offset of -3 gives three days before today.
        return today.plusDays(game.optInt("offset"));
    }

    private JSONObject points(JSONObject competition, JSONObject json) throws JSONException {
        // Renames the data's per-event point values to the wire names. A missing event type in
        // "points" throws.
        JSONObject points = competition.getJSONObject("points");
        return json.put("ptstry", points.getInt("essai")).put("ptskick", points.getInt("penalite"))
                .put("ptsdrop", points.getInt("drop")).put("ptstransf", points.getInt("transf"));
    }

    private JSONObject gameJson(JSONObject g) throws JSONException {
        JSONObject c = competition(g.getString("type"));
        LocalDate d = date(g);
        // "15:30" gives hour "15" and min "30". Anything that does not split into exactly two
        // parts, including a missing time, leaves both fields empty.
        String[] time = g.optString("time").split(":");
        // A game without a score array is reported as unplayed with empty scores.
        JSONArray score = g.optJSONArray("score");
        JSONObject teams = data.getJSONObject("teams");
        // Team names are looked up by the home and away ids used as keys into "teams". The flag
        // "flagdetail" is "on" whenever "events" has an entry for the game, even an empty one. Day
        // and month are zero-padded to two digits.
        return new JSONObject()
                .put("idgame", g.getInt("id"))
                .put("team1", teams.getString(g.getString("home")))
                .put("team2", teams.getString(g.getString("away")))
                .put("idteam1", g.getInt("home"))
                .put("idteam2", g.getInt("away"))
                .put("logoteam1", "logo_" + g.getInt("home"))
                .put("logoteam2", "logo_" + g.getInt("away"))
                .put("score1", score == null ? "" : score.getString(0))
                .put("score2", score == null ? "" : score.getString(1))
                .put("played", score == null ? 0 : 1)
                .put("flagdetail", data.getJSONObject("events").has(g.getString("id")) ? "on" : "off")
                .put("day", String.format("%02d", d.getDayOfMonth()))
                .put("month", String.format("%02d", d.getMonthValue()))
                .put("hour", time.length == 2 ? time[0] : "")
                .put("min", time.length == 2 ? time[1] : "")
                .put("nbstart", c.getString("starters"))
                .put("labeljournee", g.optString("label"))
                .put("tv", g.optString("tv"))
                .put("compet", c.getString("name"))
                .put("idgroup", g.optInt("group"))
                .put("type", c.getString("type"))
                .put("step", c.getString("step"));
    }

    /** resultat.php: one "J" per round that has games in the group (group 0: every group). */
    private JSONObject calendar(String type, String step, int group) throws JSONException {
        // The TreeMap orders rounds by number. The "J" keys are then renumbered from 1 without
        // gaps.
        TreeMap<Integer, JSONArray> rounds = new TreeMap<Integer, JSONArray>();
        int activeRound = -1;
        for (JSONObject g : games(type, step)) {
            if (group == 0 || g.optInt("group") == group) {
                rounds.computeIfAbsent(g.getInt("round"), r -> new JSONArray()).put(gameJson(g));
                // Games arrive in date order, so this picks the round of the earliest game dated
                // today or later.
                if (activeRound < 0 && !date(g).isBefore(today)) {
                    activeRound = g.getInt("round");
                }
            }
        }
        JSONObject calendar = new JSONObject();
        int day = 0;
        int activeDay = 0;
        // Example: rounds 1, 3 and 4, with the earliest upcoming game in round 3, give J1, J2 and
        // J3, with nbday 3 and activeday 2.
        for (Map.Entry<Integer, JSONArray> round : rounds.entrySet()) {
            calendar.put("J" + ++day, round.getValue());
            if (round.getKey() == activeRound) {
                activeDay = day;
            }
        }
        JSONObject parameters = points(competition(type), new JSONObject())
                .put("nbday", day).put("activeday", activeDay == 0 ? day : activeDay);
        return new JSONObject().put("parameters", parameters).put("calendar", calendar);
    }

    /**
     * matchdujour.php (type null: every competition, one "G" each) and matchdujour2.php (one
     * competition, one "G" per group), with the day list from 21 days before today.
     */
    private JSONObject matchesOfDay(String day, String type, String step) throws JSONException {
        // The date must be eight digits, day then month then year; any other form throws and gives
        // 500.
        LocalDate date = LocalDate.parse(day, DateTimeFormatter.ofPattern("ddMMyyyy"));
        List<JSONObject> games = games(type, step);
        Map<Integer, JSONArray> groups = new TreeMap<Integer, JSONArray>();
        // Without a type the answer reports one group and carries no point values.
        JSONObject parameters = new JSONObject().put("nbgroupcompet", 1);
        if (type != null) {
            JSONObject c = competition(type);
            points(c, parameters).put("nbgroupcompet", c.getInt("groups"));
        }
        for (JSONObject g : games) {
            if (date(g).equals(date)) {
                // Without a type, the key is the competition's position in the data, so G blocks
                // follow that order. With a type, the key is the group number. Either way the "G"
                // keys are renumbered from 1 in ascending key order.
                int key = type == null ? competitionIndex(g.getString("type")) : g.optInt("group");
                groups.computeIfAbsent(key, k -> new JSONArray()).put(gameJson(g));
            }
        }
        JSONObject calendar = new JSONObject();
        int n = 0;
        for (JSONArray group : groups.values()) {
            calendar.put("G" + ++n, group);
        }
        JSONArray dates = new JSONArray();
        // Covers 36 days, from 21 days before today to 14 days after, inclusive. Each count uses
        // the same filtered games, so with a type only that competition's games are counted.
        for (LocalDate d = today.minusDays(21); !d.isAfter(today.plusDays(14)); d = d.plusDays(1)) {
            int count = 0;
            for (JSONObject g : games) {
                count += date(g).equals(d) ? 1 : 0;
            }
            dates.put(new JSONObject().put("nbgame", count)
                    .put("labelday", d.format(DateTimeFormatter.ofPattern("EEE", FRENCH)))
                    .put("labelmonth", d.format(DateTimeFormatter.ofPattern("MMM", FRENCH)))
                    .put("numday", String.valueOf(d.getDayOfMonth())));
        }
        return new JSONObject().put("parameters", parameters).put("calendar", calendar).put("listedate", dates);
    }

    private JSONArray events(int idgame) throws JSONException {
        // A game with no events entry gives an empty list, so its summary and progress come back
        // empty.
        JSONArray events = data.getJSONObject("events").optJSONArray(String.valueOf(idgame));
        return events == null ? new JSONArray() : events;
    }

    private String shortName(int idplayer) throws JSONException {
        JSONObject p = player(idplayer);
        String fname = p.getString("fname");
        // A first name "X" and last name "Y" give "X. Y"; an empty first name gives only the last
        // name.
        return (fname.isEmpty() ? "" : fname.charAt(0) + ". ") + p.getString("lname");
    }

    /** deroulement.php: the events in order, with the score after each scoring event. */
    private JSONObject progress(int idgame) throws JSONException {
        JSONObject game = game(idgame);
        JSONObject points = competition(game.getString("type")).getJSONObject("points");
        // Running score: index 0 is the home team. Any event whose team is not the home id counts
        // for the away side.
        int[] score = new int[2];
        JSONArray list = new JSONArray();
        JSONArray events = events(idgame);
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            // Event types with no entry in "points", such as cards or substitutions, score 0 and
            // leave both score fields empty. Example: with a try worth 5 and a conversion worth 2,
            // a home try then a home conversion give "5"/"0" and then "7"/"0". Events are taken in
            // data order, not sorted by minute.
            int pts = points.optInt(e.getString("type"));
            score[e.getInt("team") == game.getInt("home") ? 0 : 1] += pts;
            list.put(new JSONObject()
                    .put("type", e.getString("type"))
                    .put("minute", e.getString("minute"))
                    .put("player", shortName(e.getInt("player")))
                    .put("player2", e.has("out") ? shortName(e.getInt("out")) : "")
                    .put("comment", e.optString("comment"))
                    .put("flag", player(e.getInt("player")).getString("flag"))
                    .put("score1", pts > 0 ? String.valueOf(score[0]) : "")
                    .put("score2", pts > 0 ? String.valueOf(score[1]) : "")
                    .put("nbpts", pts)
                    .put("idteam", e.getInt("team")));
        }
        return new JSONObject().put("deroulement", list);
    }

    /** resume.php: the scorers and cards, grouped by type. */
    private JSONObject summary(int idgame) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray events = events(idgame);
        // The outer loop over SUMMARY groups the output by event type, in the table's order;
        // within a type, events keep data order. Event types not in the table are left out.
        for (String[] type : SUMMARY) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.getJSONObject(i);
                if (e.getString("type").equals(type[0])) {
                    JSONObject p = player(e.getInt("player"));
                    list.put(new JSONObject().put("type", type[1]).put("fname", p.getString("fname"))
                            .put("lname", p.getString("lname")).put("flag", p.getString("flag"))
                            .put("minute", e.getInt("minute")).put("idteam", e.getInt("team")));
                }
            }
        }
        return new JSONObject().put("resume", list);
    }

    /** composition.php: a team's squad; the replacements come from the "changement" events. */
    private JSONObject squad(int idgame, int idteam) throws JSONException {
        // The game's squad must be present for this team in "squads", or the request ends in 500.
        JSONArray squad = data.getJSONObject("squads").getJSONObject(String.valueOf(idgame))
                .getJSONArray(String.valueOf(idteam));
        Map<Integer, String> numbers = new HashMap<Integer, String>();
        for (int i = 0; i < squad.length(); i++) {
            numbers.put(squad.getJSONObject(i).getInt("player"), squad.getJSONObject(i).getString("number"));
        }
        Map<Integer, String[]> changes = new HashMap<Integer, String[]>();
        JSONArray events = events(idgame);
        // Each substitution is recorded for both players. Example: player 11 comes on for player 4
        // at minute "55", where 11 wears "16" and 4 wears "2". Then 11 gets minute "55" and number
        // "2", and 4 gets "55" and "16". A later substitution involving the same player overwrites
        // the earlier one.
        for (int i = 0; i < events.length(); i++) {
            JSONObject e = events.getJSONObject(i);
            if (e.getString("type").equals("changement")) {
                changes.put(e.getInt("player"), new String[] { e.getString("minute"), numbers.get(e.getInt("out")) });
                changes.put(e.getInt("out"), new String[] { e.getString("minute"), numbers.get(e.getInt("player")) });
            }
        }
        JSONArray compo = new JSONArray();
        for (int i = 0; i < squad.length(); i++) {
            int id = squad.getJSONObject(i).getInt("player");
            JSONObject p = player(id);
            // Players never substituted report minute "0" and an empty replacement number.
            String[] change = changes.getOrDefault(id, new String[] { "0", "" });
            compo.put(new JSONObject().put("idplayer", id).put("lname", p.getString("lname"))
                    .put("fname", p.getString("fname")).put("job", p.getString("job"))
                    .put("size", p.getString("size")).put("weight", p.getString("weight"))
                    .put("yearsold", p.getString("yearsold")).put("nat", p.getString("nat"))
                    .put("flag", p.getString("flag")).put("number", numbers.get(id))
                    .put("minute", change[0]).put("numberrepl", change[1]));
        }
        return new JSONObject().put("compo", compo);
    }

    /** tv.php: the broadcast games of the coming week, by day. */
    private JSONObject tv() throws JSONException {
        JSONArray list = new JSONArray();
        JSONObject teams = data.getJSONObject("teams");
        for (JSONObject g : games(null, null)) {
            LocalDate d = date(g);
            // The window runs from today inclusive to seven days later exclusive. Games without a
            // channel are skipped, and the list follows the date-and-time order from games.
            if (!g.optString("tv").isEmpty() && !d.isBefore(today) && d.isBefore(today.plusDays(7))) {
                list.put(new JSONObject()
                        .put("day", d.format(DateTimeFormatter.ofPattern("EEEE d MMMM", FRENCH)))
                        .put("match", teams.getString(g.getString("home")) + " - " + teams.getString(g.getString("away")))
                        .put("hour", g.optString("time"))
                        .put("compet", competition(g.getString("type")).getString("name"))
                        .put("channel", g.getString("tv")));
            }
        }
        return new JSONObject().put("tv", list);
    }
}
