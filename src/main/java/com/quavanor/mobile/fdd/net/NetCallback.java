/*
 * Receives NetAsyncTask's events: start, progress (-1 on error), and response bytes with the
 * request code.
 */
package com.quavanor.mobile.fdd.net;

public interface NetCallback {

	public void onPreExecute();

	public void onProgressUpdate(int percent);

	public void onPostExecute(byte[] data,int requestCode);
}
