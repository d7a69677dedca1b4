/*
 * When the download finishes, the result buffer is written to the activity's cache under its
 * current cacheKey and parsed into the list. clearData then re-enables the day controls.
 */
package fr.valsazo.android.application;

public final class ResultsDownloadTask extends ActivityHttpTask {

	private ResultatsDetailActivity activity;

	public ResultsDownloadTask(ResultatsDetailActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected final void onPostExecute(Object result) {
		StringBuffer output = (StringBuffer) result;

		Utils.writeCacheJsonFile(output, activity.context, activity.cacheKey);
		activity.parseResults(output.toString());
		activity.clearData();
	}

}
