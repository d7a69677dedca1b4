/*
 * Holds one match as parsed from the web service and carries it between screens as a Parcelable.
 * ResultsFragment fills an instance through the setters, GameActivity receives it from an intent
 * extra, and the game screens read it through getters, several of which return the same field
 * under different names. The no-argument constructor tags the object as a game. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package fr.valsazo.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game as the web service sends it, tagged "Game". The getters that the adapters and screens
 * read map onto the service's fields:
 * <ul>
 * <li>getHomeTeam, getHomeName, getTitle: team1; getAwayTeam, getAwayName, getSubtitle: team2;</li>
 * <li>getHomeScore, getScoreHome: score1; getAwayScore, getScoreAway: score2;</li>
 * <li>getId: idgame; getHomeTeamId: idteam1; getAwayTeamId: idteam2;</li>
 * <li>getDay, getMonth, getHour, getMinute: day, month, hour, min; getTime: "hour:min";
 * getDate: "day/month", which GameAdapter also builds from getStatus (day) and getStatusDetail
 * (month);</li>
 * <li>getLiveFlag: played; getLiveState: flagdetail ("on" when the game has details);</li>
 * <li>getStartersCount: nbstart; getGroup: idgroup; getRound: labeljournee; getCompetition and
 * getInfo: compet; getVenue: tv;</li>
 * <li>getType, getStep: type and step of the game's competition (matches of the day).</li>
 * </ul>
 * Logos and points per score kind are kept and parcelled but read by no screen.
 */
public final class Game extends BaseModel implements Parcelable {

    /**
     * Scores, date parts and labels are kept as the service's strings, untouched; only ids, the
     * played flag, the group and the point values are ints.
     */
    private String team1;
    private String team2;
    private String score1;
    private String score2;
    private int idGame;
    private int idTeam1;
    /**
     * GameProgressActivity compares each event's team id with this value to put the event on the
     * away side.
     */
    private int idTeam2;
    private String logoTeam1;
    private String logoTeam2;
    /**
     * Date parts stay separate strings; getTime, getDate and GameProgressActivity's header each
     * join them in their own way.
     */
    private String day;
    private String month;
    private String hour;
    private String minute;
    private String flagDetail;
    private String nbStart;
    private String labelJournee;
    private String tv;
    private int played;
    private String compet;
    private int idGroup;
    private int ptsTry;
    private int ptsKick;
    private int ptsDrop;
    private int ptsTransf;
    /**
     * type and step are passed on as the "typecompet" and "stepcompet" extras when a result row is
     * tapped in ResultsFragment.
     */
    private String type;
    private String step;

    public Game() {
        // Set in the no-argument constructor, which the Parcel constructor also calls, so a game
        // rebuilt from a parcel carries the same tag; the tag itself is not written to the parcel.
        kind = "Game";
    }

    public final void setTeam1(String team1) {
        this.team1 = team1;
    }

    public final void setTeam2(String team2) {
        this.team2 = team2;
    }

    public final void setScore1(String score1) {
        this.score1 = score1;
    }

    public final void setScore2(String score2) {
        this.score2 = score2;
    }

    /**
     * Games built by ResultsFragment.parseMatches never go through this setter or the team-id
     * setters, so their ids stay 0.
     */
    public final void setIdGame(int idGame) {
        this.idGame = idGame;
    }

    public final void setIdTeam1(int idTeam1) {
        this.idTeam1 = idTeam1;
    }

    public final void setIdTeam2(int idTeam2) {
        this.idTeam2 = idTeam2;
    }

    public final void setLogoTeam1(String logoTeam1) {
        this.logoTeam1 = logoTeam1;
    }

    public final void setLogoTeam2(String logoTeam2) {
        this.logoTeam2 = logoTeam2;
    }

    public final void setDay(String day) {
        this.day = day;
    }

    public final void setMonth(String month) {
        this.month = month;
    }

    public final void setHour(String hour) {
        this.hour = hour;
    }

    public final void setMinute(String minute) {
        this.minute = minute;
    }

    public final void setFlagDetail(String flagDetail) {
        this.flagDetail = flagDetail;
    }

    public final void setNbStart(String nbStart) {
        this.nbStart = nbStart;
    }

    public final void setLabelJournee(String labelJournee) {
        this.labelJournee = labelJournee;
    }

    public final void setTv(String tv) {
        this.tv = tv;
    }

    public final void setPlayed(int played) {
        this.played = played;
    }

    public final void setCompet(String compet) {
        this.compet = compet;
    }

    public final void setIdGroup(int idGroup) {
        this.idGroup = idGroup;
    }

    public final void setPtsTry(int ptsTry) {
        this.ptsTry = ptsTry;
    }

    public final void setPtsKick(int ptsKick) {
        this.ptsKick = ptsKick;
    }

    public final void setPtsDrop(int ptsDrop) {
        this.ptsDrop = ptsDrop;
    }

    public final void setPtsTransf(int ptsTransf) {
        this.ptsTransf = ptsTransf;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setStep(String step) {
        this.step = step;
    }

    public final String getHomeTeam() {
        return team1;
    }

    public final String getHomeName() {
        return team1;
    }

    public final String getTitle() {
        return team1;
    }

    public final String getAwayTeam() {
        return team2;
    }

    public final String getAwayName() {
        return team2;
    }

    public final String getSubtitle() {
        return team2;
    }

    public final String getHomeScore() {
        return score1;
    }

    public final String getScoreHome() {
        return score1;
    }

    public final String getAwayScore() {
        return score2;
    }

    public final String getScoreAway() {
        return score2;
    }

    /**
     * GameProgressActivity builds its cache file name and tracker path from this id, so games with
     * the same id share cached progress.
     */
    public final int getId() {
        return idGame;
    }

    public final int getHomeTeamId() {
        return idTeam1;
    }

    public final int getAwayTeamId() {
        return idTeam2;
    }

    public final String getDay() {
        return day;
    }

    public final String getMonth() {
        return month;
    }

    public final String getHour() {
        return hour;
    }

    public final String getMinute() {
        return minute;
    }

    /**
     * Joins the two strings with a colon and no padding: hour "20" and minute "45" give "20:45";
     * an unset part appears as "null".
     */
    public final String getTime() {
        return hour + ":" + minute;
    }

    /**
     * Puts day then month around a slash, with no padding and no year; a field left unset shows as
     * "null".
     */
    public final String getDate() {
        return day + "/" + month;
    }

    public final String getStatus() {
        return day;
    }

    public final String getStatusDetail() {
        return month;
    }

    public final int getLiveFlag() {
        return played;
    }

    public final String getLiveState() {
        return flagDetail;
    }

    public final String getStartersCount() {
        return nbStart;
    }

    public final int getGroup() {
        return idGroup;
    }

    public final String getRound() {
        return labelJournee;
    }

    public final String getCompetition() {
        return compet;
    }

    public final String getInfo() {
        return compet;
    }

    public final String getVenue() {
        return tv;
    }

    public final String getType() {
        return type;
    }

    public final String getStep() {
        return step;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There are twenty-six values, strings and ints mixed; reading one back with the wrong
        // type or in the wrong order would shift every field after it.
        dest.writeString(team1);
        dest.writeString(team2);
        dest.writeString(score1);
        dest.writeString(score2);
        dest.writeInt(idGame);
        dest.writeInt(idTeam1);
        dest.writeInt(idTeam2);
        dest.writeString(logoTeam1);
        dest.writeString(logoTeam2);
        dest.writeString(day);
        dest.writeString(month);
        dest.writeString(hour);
        dest.writeString(minute);
        dest.writeString(flagDetail);
        dest.writeString(nbStart);
        dest.writeString(labelJournee);
        dest.writeString(tv);
        dest.writeInt(played);
        dest.writeString(compet);
        dest.writeInt(idGroup);
        dest.writeInt(ptsTry);
        dest.writeInt(ptsKick);
        dest.writeInt(ptsDrop);
        dest.writeInt(ptsTransf);
        dest.writeString(type);
        dest.writeString(step);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild games from a parcel, such
     * as GameActivity's "game" extra.
     */
    public static final Parcelable.Creator CREATOR = new GameCreator();

    public Game(Parcel p) {
        // Runs the default constructor first so the kind tag is set before the fields are read
        // back.
        this();
        team1 = p.readString();
        team2 = p.readString();
        score1 = p.readString();
        score2 = p.readString();
        idGame = p.readInt();
        idTeam1 = p.readInt();
        idTeam2 = p.readInt();
        logoTeam1 = p.readString();
        logoTeam2 = p.readString();
        day = p.readString();
        month = p.readString();
        hour = p.readString();
        minute = p.readString();
        flagDetail = p.readString();
        nbStart = p.readString();
        labelJournee = p.readString();
        tv = p.readString();
        // played, compet and idGroup come back in the same int, string, int order they were
        // written in.
        played = p.readInt();
        compet = p.readString();
        idGroup = p.readInt();
        ptsTry = p.readInt();
        ptsKick = p.readInt();
        ptsDrop = p.readInt();
        ptsTransf = p.readInt();
        type = p.readString();
        step = p.readString();
    }
}
