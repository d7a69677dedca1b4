/*
 * Holds int counts for appearances, starts, tries, conversions, penalties, drop goals and yellow
 * and red cards, tagged with the kind "PlayerSeason". Each count starts at 0 and changes only
 * through its setter. Setters store values exactly as given: nothing derives one count from
 * another or rejects negatives, and nothing keeps starts at or below appearances. The class is not
 * Parcelable, so field order does not matter.
 */
package fr.valsazo.android.app.model;

public final class PlayerSeason extends BaseModel {
	
	private int appearances;
	private int starts;
	private int conversions;
	private int tries;
	private int penalties;
	/** drop goals*/
	private int dropGoals;
	private int yellowCards;
	private int redCards;
	
	public PlayerSeason() {
    	kind = "PlayerSeason";
    }

	public final int getAppearances() {
		return appearances;
	}

	public final void setAppearances(int appearances) {
		this.appearances = appearances;
	}

	public final int getStarts() {
		return starts;
	}

	public final void setStarts(int starts) {
		this.starts = starts;
	}

	public final int getTries() {
		return tries;
	}

	public final void setTries(int tries) {
		this.tries = tries;
	}

	public final int getConversions() {
		return conversions;
	}

	public final void setConversions(int conversions) {
		this.conversions = conversions;
	}

	public final int getPenalties() {
		return penalties;
	}

	public final void setPenalties(int penalties) {
		this.penalties = penalties;
	}

	public final int getDropGoals() {
		return dropGoals;
	}

	public final void setDropGoals(int dropGoals) {
		this.dropGoals = dropGoals;
	}

	public final int getYellowCards() {
		return yellowCards;
	}

	public final void setYellowCards(int yellowCards) {
		this.yellowCards = yellowCards;
	}

	public final int getRedCards() {
		return redCards;
	}

	public final void setRedCards(int redCards) {
		this.redCards = redCards;
	}
}
