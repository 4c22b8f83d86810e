/*
 * Stand-in for the maker's cross-promotion list server, which cannot be had: a small HTTP server on
 * loopback that answers list.json from the catalog file (stubs/moregame-server/catalog.json), one
 * list per game code, and serves the icons beside it. An unknown or missing game code gets 404.
 * Each list request's gameCode, imsi and req_log are recorded.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreGameServer {
	private final Path folder;
	private final HttpServer server;
	public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

	public MoreGameServer(String catalog, int port) throws IOException {
		folder = Paths.get(catalog).getParent();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/sns-clientV4/SDK/moreGame/list.json", exchange -> list(exchange, Paths.get(catalog)));
		server.createContext("/icons/", exchange -> icon(exchange));
		server.start();
	}

	/** The address that the system property "moregame.server" takes. */
	public String address() {
		return "http://127.0.0.1:" + getPort();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void list(HttpExchange exchange, Path catalog) throws IOException {
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		query.putAll(form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
		requests.add(query);
		try {
			JSONObject games = new JSONObject(new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8));
			String code = query.get("gameCode");
			if (code == null || !games.has(code)) {
				send(exchange, 404, "{\"error\":\"unknown game code\"}".getBytes(StandardCharsets.UTF_8), "application/json");
				return;
			}
			JSONArray list = new JSONArray();
			JSONArray entries = games.getJSONArray(code);
			for (int i = 0; i < entries.length(); i++) {
				JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
				entry.put("iconUrl", address() + "/icons/" + entry.remove("icon"));
				list.put(entry);
			}
			send(exchange, 200, new JSONObject().put("list", list).toString().getBytes(StandardCharsets.UTF_8), "application/json");
		} catch (JSONException e) {
			send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
		}
	}

	private void icon(HttpExchange exchange) throws IOException {
		Path icon = folder.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
		if (Files.isRegularFile(icon)) {
			send(exchange, 200, Files.readAllBytes(icon), "image/png");
		} else {
			send(exchange, 404, new byte[0], "text/plain");
		}
	}

	private static Map<String, String> form(String text) throws UnsupportedEncodingException {
		Map<String, String> values = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return values;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return values;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
