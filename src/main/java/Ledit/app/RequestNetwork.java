/*
 * Sends one HTTP request per call with HttpURLConnection. setParams stores a map and a type;
 * startRequestNetwork form-encodes that map on the calling thread, then opens a new thread that
 * sends it (in the query for GET and DELETE, as the body for other methods). The thread reads the
 * whole reply and hands it back through the activity's runOnUiThread. The params field is shared
 * by every later request on the same instance until setParams replaces it.
 */
package Ledit.app;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' HTTP client: each request runs on its own thread and its answer comes back on the
 * activity's UI thread through a RequestListener.
 */
public class RequestNetwork {
	/**
	 * Holds the caller's map itself, not a copy; it is read only when a request starts.
	 */
	private HashMap<String, Object> params = new HashMap<>();
	private int requestType = 0;
	/**
	 * Needed only for runOnUiThread, so both listener callbacks run on the main thread.
	 */
	private final Activity activity;

	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}

	/** Type 0 sends the map as form parameters (a query string for GET). */
	public void setParams(HashMap<String, Object> params, int requestType) {
		// Any requestType other than 0 makes encode return "", so no parameters are sent at all.
		this.params = params;
		this.requestType = requestType;
	}

	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener requestListener) {
		// Encoding happens before the thread starts, so a later setParams call does not change a
		// request that is already running.
		final String form = encode(params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Method names are compared exactly, so "get" in lower case would be sent with
					// a body.
					boolean hasBody = !method.equals("GET") && !method.equals("DELETE");
					String address = url;
					if (!hasBody && !form.isEmpty()) {
						address = url.concat(url.contains("?") ? "&" : "?").concat(form);
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
					// 15 s to connect and 25 s per read; running out of either time throws and
					// ends in onErrorResponse.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(25000);
					connection.setRequestMethod(method);
					if (hasBody) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
						// The stream is closed before getResponseCode, which is the call that
						// sends the request and waits for the reply.
						try (OutputStream out = connection.getOutputStream()) {
							out.write(form.getBytes("UTF-8"));
						}
					}
					int code = connection.getResponseCode();
					// For 4xx and 5xx the server's error body is read instead, and it is still
					// passed to onResponse rather than onErrorResponse; getErrorStream can be
					// null, which gives an empty response.
					InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[8192];
						int n;
						// Reads in 8 KB blocks until end of stream and keeps the whole body in
						// memory.
						while ((n = in.read(buffer)) != -1) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// HttpURLConnection lists the status line under a null key, so it is left
						// out of the map.
						if (header.getKey() != null) {
							// A header that came several times becomes one comma-joined value,
							// e.g. two Set-Cookie lines become "a=1,b=2".
							headers.put(header.getKey(), String.join(",", header.getValue()));
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The message of a network or URL exception can be null; the listener
							// gets it as it is.
							requestListener.onErrorResponse(tag, e.getMessage());
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Builds "k1=v1&k2=v2" with UTF-8 percent encoding of both sides; values go through
	 * String.valueOf, so a null value is sent as "null". HashMap iteration gives no fixed order of
	 * pairs.
	 */
	private String encode(HashMap<String, Object> map) {
		StringBuilder form = new StringBuilder();
		if (map == null || requestType != 0) {
			return "";
		}
		try {
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			return "";
		}
		return form.toString();
	}

	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);

		void onErrorResponse(String tag, String message);
	}
}
