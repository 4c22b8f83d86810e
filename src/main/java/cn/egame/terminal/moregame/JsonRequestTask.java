/*
 * Fetches a URL over HTTP on a new thread, parses the body as a JSON object and posts the outcome
 * to the main thread, so callbacks may touch views. fetch form-encodes the params and either sends
 * them as the POST body or appends them to the URL. A non-200 status or an I/O error ends in
 * onFailure.
 */
package cn.egame.terminal.moregame;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Requests a JSON object off the main thread and hands the answer to the callback on the main thread.
final class JsonRequestTask {
    /**
     * Bound to the main looper rather than the creating thread, so the task can be built anywhere
     * and callbacks still run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // post: the params go in the request body, else in the query.
    public final void request(final String url, final HashMap params, final boolean post, final JsonCallback callback) {
        // Each call starts its own thread, and the callback runs whenever the answer arrives.
        new Thread() {
            @Override
            public void run() {
                try {
                    final JSONObject json = new JSONObject(fetch(url, params, post));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(json);
                        }
                    });
                } catch (JSONException e) {
                    handler.post(new CallbackRunnable(JsonRequestTask.this, callback, e));
                } catch (IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                }
            }
        }.start();
    }

    private static String fetch(String url, HashMap params, boolean post) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values are URL-encoded and joined with '&': {a=1, b=x y} gives a=1&b=x+y,
            // in the HashMap's iteration order.
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode((String) entry.getKey(), "UTF-8"))
                    .append("=").append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        // For GET the query follows '&', so the URL must already carry a query string, as the one
        // built in load does.
        HttpURLConnection connection = (HttpURLConnection) new URL(post ? url : url + "&" + query).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }
            // A non-200 status is raised as IOException so that request reports it through
            // onFailure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike.
            connection.disconnect();
        }
    }
}
