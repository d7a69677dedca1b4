/*
 * Plain holder for one event of a match's progress, filled by GameProgressActivity.parseProgress
 * from each entry of the "deroulement" array and handed to EventAdapter.
 */
package fr.valsazo.android.app.model;

/**
 * One event of a game's progress; it has no kind and is not Parcelable.
 */
public final class GameEvent {

    private String player;

    private String secondPlayer;

    private String minute;

    /**
     * Raw type string from the service, kept as text and never checked against a fixed set.
     */
    private String type;

    /**
     * Scores and side default to 0 when unset, so a missing value cannot be told apart from
     * a real zero.
     */
    private int homeScore;
    private int points;
    /**
     * Either 0 or 1: parseProgress sets 1 only when the event's team id equals the game's away
     * team id, so the home team and any unknown team both give 0.
     */
    private int side;

    private String comment;

    /**
     * Scores exactly as the service sends them; they are separate from the int homeScore, and
     * setScoreHome leaves it unchanged.
     */
    private String scoreHome;
    private String scoreAway;
    /**
     * Copied unchanged from the event's "flag" value.
     */
    private String flag;

    public final String getFlag() {
        return flag;
    }

    public final void setFlag(String flag) {
        this.flag = flag;
    }

    public final void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public final String getPlayer() {
        return player;
    }

    public final void setPlayer(String player) {
        this.player = player;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final String getSecondPlayer() {
        return secondPlayer;
    }

    public final void setSecondPlayer(String secondPlayer) {
        this.secondPlayer = secondPlayer;
    }

    public final void setSide(int side) {
        this.side = side;
    }

    public final String getMinute() {
        return minute;
    }

    public final void setMinute(String minute) {
        this.minute = minute;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final int getHomeScore() {
        return homeScore;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final String getComment() {
        return comment;
    }

    public final void setScoreHome(String scoreHome) {
        this.scoreHome = scoreHome;
    }

    public final int getPoints() {
        return points;
    }

    public final void setScoreAway(String scoreAway) {
        this.scoreAway = scoreAway;
    }

    public final int getSide() {
        return side;
    }

    public final String getScoreHome() {
        return scoreHome;
    }

    public final String getScoreAway() {
        return scoreAway;
    }
}
