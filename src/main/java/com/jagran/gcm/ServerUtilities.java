/*
 * Reports GCM registration ids to the push server by form-POSTing them to its register and
 * unregister endpoints. Both public methods share post, which throws IOException on a network
 * failure or a non-200 reply. The callers turn that into a log entry and leave GCMRegistrar's
 * registered-on-server mark unchanged, so the mark moves only after the server has accepted the
 * request.
 */
package com.jagran.gcm;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the app's push server which GCM registration ids to send messages to.
 */
public final class ServerUtilities {

	static final String SERVER_URL = "http://push.example/gcm";

	private static final String TAG = "ServerUtilities";

	private ServerUtilities() {
	}

	/**
	 * Posts regId to the server and, when that succeeds, marks it registered there.
	 */
	public static boolean register(Context context, String regId) {
		try {
			post(SERVER_URL + "/register", regId);
			GCMRegistrar.setRegisteredOnServer(context, true);
			return true;
		} catch (IOException e) {
			Log.e(TAG, "Could not register " + regId, e);
			return false;
		}
	}

	/**
	 * Posts the removal of regId and, when that succeeds, clears the mark.
	 */
	public static void unregister(Context context, String regId) {
		try {
			post(SERVER_URL + "/unregister", regId);
			GCMRegistrar.setRegisteredOnServer(context, false);
		} catch (IOException e) {
			Log.e(TAG, "Could not unregister " + regId, e);
		}
	}

	private static void post(String endpoint, String regId) throws IOException {
		// URL-encodes the id into a form body, so a ':' in it is sent as %3A. The byte length
		// feeds setFixedLengthStreamingMode.
		byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Reading the status sends the request and waits for the reply. Only 200 counts as
			// success, so even 201 or 204 throws.
			int status = conn.getResponseCode();
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			conn.disconnect();
		}
	}
}
