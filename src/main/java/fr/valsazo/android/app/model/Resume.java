/*
 * Holds a title, summary and body text, tagged with the kind "Resume". All three stay null until
 * set, and no setter checks or trims its argument.
 */
package fr.valsazo.android.app.model;

public final class Resume extends BaseModel {
	private String title;
	private String summary;
	private String body;
	
	public Resume() {
		kind = "Resume";
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getBody() {
		return body;
	}

	public final void setBody(String body) {
		this.body = body;
	}
}
