package fr.valsazo.android.app.model;

/**
 * Plain match record; it has no kind and is not Parcelable.
 */
public final class Game2 {

    private String homeTeam;

    private String awayTeam;

    private String venue;

    private String date;

    /**
     * Scores and attendance default to 0 when unset, so a missing value cannot be told apart from
     * a real zero.
     */
    private int homeScore;
    private int awayScore;
    private int attendance;

    private String referee;

    private String competition;
    private String stage;
    private String notes;

    public final String getNotes() {
        return notes;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public final String getHomeTeam() {
        return homeTeam;
    }

    public final void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public final void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public final String getAwayTeam() {
        return awayTeam;
    }

    public final void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public final void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public final String getVenue() {
        return venue;
    }

    public final void setVenue(String venue) {
        this.venue = venue;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final int getHomeScore() {
        return homeScore;
    }

    public final void setReferee(String referee) {
        this.referee = referee;
    }

    public final String getReferee() {
        return referee;
    }

    public final void setCompetition(String competition) {
        this.competition = competition;
    }

    public final int getAwayScore() {
        return awayScore;
    }

    public final void setStage(String stage) {
        this.stage = stage;
    }

    public final int getAttendance() {
        return attendance;
    }

    public final String getCompetition() {
        return competition;
    }

    public final String getStage() {
        return stage;
    }
}
