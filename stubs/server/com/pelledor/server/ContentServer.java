// Stand-in for the app's content server (URLContainer's API under TENGE_DOMAIN and the images under
// TENGE_IMAGE_DOMAIN). It answers from stubs/server/content.json and serves stubs/server/images.
// The app keeps its own domains: start() points the JVM's http.proxyHost/http.proxyPort at this
// server, which reads the absolute request URI that a proxy is sent.
package com.pelledor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves canned content over HTTP: handle splits each request path, sends /api/{section}/{action}
 * to api, which reads the parsed content.json in data and wraps results with a status, and serves
 * any other path as a PNG from the images folder. The constructor loads data, start opens the
 * listener and sets the proxy properties, and stop shuts it down. Handler calls run on a cached
 * thread pool, so data and the GetTimes counters are shared across threads.
 */
public class ContentServer implements HttpHandler {

	/** The folder of content.json and images/. */
	public static final File DIR = new File("stubs/server");

	/** Content types of GetTimes: 1 critic, 2 novel, 3 diagram (as URLContainer.getList). */
	private static final String[] SECTION_OF_TYPE = { null, "Critic", "Novel", "Diagram" };

	/** The content data; a test may change it before or between requests. */
	public final JSONObject data;

	/**
	 * GetTimes call counts keyed "type:id", e.g. "2:5"; concurrent because handle runs on pool
	 * threads.
	 */
	private final Map<String, AtomicLong> timesCalls = new ConcurrentHashMap<String, AtomicLong>();
	private HttpServer server;
	private ExecutorService executor;

	public ContentServer() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(new File(DIR, "content.json").toPath()),
				StandardCharsets.UTF_8));
	}

	/** Listens on a free local port and makes it the JVM's HTTP proxy; returns the port. */
	public int start() throws IOException {
		// Port 0 makes the system choose a free port; binding to loopback keeps the server local.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		int port = server.getAddress().getPort();
		// These properties cover only plain http URLs, so https requests bypass this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return port;
	}

	/** Stops answering; the proxy setting stays, so requests now fail. */
	public void stop() {
		if (server != null) {
			server.stop(0);
			// shutdownNow interrupts pool threads still running a handler.
			executor.shutdownNow();
			// Clearing server makes a second stop do nothing and lets start run again.
			server = null;
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			// "/api/Novel/GetNovelList" splits into "", "api", "Novel", "GetNovelList", giving
			// length 4; split drops trailing empty strings, so a trailing slash still gives 4.
			String[] parts = uri.getPath().split("/");
			Map<String, String> query = query(uri.getRawQuery());
			if (parts.length == 4 && "api".equals(parts[1])) {
				JSONObject answer = api(parts[2], parts[3], query);
				if (answer == null) {
					answer = new JSONObject();
					answer.put("status", -1);
					answer.put("errMsg", "not found: " + uri.getPath() + (query.isEmpty() ? "" : "?" + uri.getRawQuery()));
					send(exchange, 404, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
				} else {
					send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
				}
				return;
			}
			// Only the last path segment counts, so "/a/b/cover.png" reads images/cover.png
			// whatever its folders; the reply is always typed image/png.
			File image = new File(new File(DIR, "images"), new File(uri.getPath()).getName());
			if (image.isFile()) {
				send(exchange, 200, Files.readAllBytes(image.toPath()), "image/png");
			} else {
				send(exchange, 404, new byte[0], "text/plain");
			}
		} finally {
			// Closing in finally ends the exchange even when reading or sending throws.
			exchange.close();
		}
	}

	/** The answer to /api/{section}/{action}, or null for an unknown path or id. */
	private JSONObject api(String section, String action, Map<String, String> query) {
		// A list answer needs both the action name and a key in data.lists, e.g. section "Novel"
		// with "GetNovelList".
		if (action.equals("Get" + section + "List") && data.getJSONObject("lists").containsKey(section)) {
			JSONObject answer = new JSONObject();
			answer.put("status", 0);
			answer.put("result", data.getJSONObject("lists").getJSONArray(section));
			return answer;
		}
		if (action.equals("Get" + section + "Content")) {
			return withStatus(find(section, query.get("id")));
		}
		if ("Ad".equals(section) && "GetFirstPageAd".equals(action)) {
			JSONObject ad = data.getJSONObject("firstPageAd");
			if (ad == null) {
				JSONObject none = new JSONObject();
				none.put("status", -1);
				return none;
			}
			return withStatus(ad);
		}
		if ("Times".equals(section) && "GetTimes".equals(action)) {
			String type = query.get("type");
			// Only "1", "2" or "3" pick a section; anything else gives 0, then null and a 404.
			int t = type != null && type.matches("[123]") ? Integer.parseInt(type) : 0;
			JSONObject item = t == 0 ? null : find(SECTION_OF_TYPE[t], query.get("id"));
			if (item == null) {
				return null;
			}
			// Each call adds one more: with stored times 100, the first call answers 101 and the
			// second 102.
			long calls = timesCalls.computeIfAbsent(t + ":" + item.getIntValue("id"), k -> new AtomicLong())
					.incrementAndGet();
			JSONObject answer = new JSONObject();
			answer.put("status", 0);
			answer.put("times", item.getLongValue("times") + calls);
			return answer;
		}
		return null;
	}

	private JSONObject find(String section, String id) {
		JSONArray items = data.getJSONArray(section);
		// A missing section array or absent id parameter gives null, which becomes a 404.
		if (items == null || id == null) {
			return null;
		}
		for (int i = 0; i < items.size(); i++) {
			// Ids compare as strings, so a numeric id 5 in the data matches the query "id=5".
			if (id.equals(items.getJSONObject(i).getString("id"))) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject withStatus(JSONObject item) {
		if (item == null) {
			return null;
		}
		// Copying into a new map keeps the added status out of the item held in data.
		JSONObject answer = new JSONObject(new HashMap<String, Object>(item));
		answer.put("status", 0);
		return answer;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> map = new HashMap<String, String>();
		if (rawQuery != null) {
			// Values are not URL-decoded; pairs without '=' or with an empty name are skipped, and
			// a repeated name keeps its last value.
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// A length of -1 tells HttpExchange there is no body, as for empty 404 replies.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
