/*
 * Stand-in for the app's backend "HealthServer" (AppConfig.serverBase and AppConfig.imageBase), which cannot be had.
 * A small working replacement on the JDK's own HTTP server: it reads the app's POST forms (urlencoded or multipart),
 * sends each ".action" path to UserApi, ActivityApi, ClubApi or CircleApi, keeps all data in memory (Store), and
 * serves stored pictures and the update APK under imageBase. Binds 127.0.0.1 only.
 * Run by itself: java healthserver.HealthServer [port]   (default 8088; prints the two base URLs)
 */
package healthserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthServer {

	interface Action {
		JSONObject run(Req r) throws Exception;
	}

	static final String API = "HealthServer/", FILES = "healthserver/";

	public final Store store = new Store();
	/** While set, every request is answered 503, as a backend that is down. */
	public volatile boolean down;
	private final Map<String, Action> routes = new HashMap<String, Action>();
	private final HttpServer http;

	private HealthServer(int port) throws IOException {
		new UserApi(store).routes(routes);
		new ActivityApi(store).routes(routes);
		new ClubApi(store).routes(routes);
		new CircleApi(store).routes(routes);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes any free port. */
	public static HealthServer start(int port) {
		try {
			return new HealthServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String serverBase() {
		return "http://127.0.0.1:" + port() + "/" + API;
	}

	public String imageBase() {
		return "http://127.0.0.1:" + port() + "/" + FILES;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		HealthServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("app.serverBase=" + server.serverBase());
		System.out.println("app.imageBase=" + server.imageBase());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			byte[] in = ex.getRequestBody().readAllBytes();
			if (down) {
				send(ex, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			path = path.startsWith("/") ? path.substring(1) : path;
			if (path.startsWith(API) && routes.containsKey(path.substring(API.length()))) {
				Req r = parse(ex, in);
				JSONObject out;
				synchronized (store) {
					out = routes.get(path.substring(API.length())).run(r);
				}
				send(ex, 200, "application/json;charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] file = null;
			if (path.startsWith(FILES) && "GET".equals(ex.getRequestMethod()))
				synchronized (store) {
					file = store.files.get(path.substring(FILES.length()));
				}
			if (file == null)
				send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 200, contentType(path), file);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		ex.getResponseBody().write(data);
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		if (p.endsWith(".png"))
			return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg"))
			return "image/jpeg";
		return "application/octet-stream";
	}

	private static Req parse(HttpExchange ex, byte[] body) {
		Req r = new Req();
		r.host = ex.getRequestHeaders().getFirst("Host");
		form(r, ex.getRequestURI().getRawQuery());
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(type);
		if (type.toLowerCase().startsWith("multipart/") && m.find())
			multipart(r, body, m.group(1));
		else
			form(r, new String(body, StandardCharsets.UTF_8));
		return r;
	}

	private static void form(Req r, String s) {
		if (s == null)
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (!kv.isEmpty())
				r.params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	// parts are separated by CRLF "--boundary"; each has headers, a blank line, then its bytes
	private static void multipart(Req r, byte[] body, String boundary) {
		byte[] sep = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] all = new byte[body.length + 2];
		all[0] = '\r';
		all[1] = '\n';
		System.arraycopy(body, 0, all, 2, body.length);
		int pos = indexOf(all, sep, 0);
		while (pos >= 0) {
			int start = pos + sep.length, next = indexOf(all, sep, start);
			if (next < 0)
				break;
			int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd >= 0 && headEnd + 4 <= next) {
				String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
				String name = attribute(head, "name"), filename = attribute(head, "filename");
				byte[] data = Arrays.copyOfRange(all, headEnd + 4, next);
				if (name != null && filename != null)
					r.files.put(name, new Req.Part(filename, data));
				else if (name != null)
					r.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String key) {
		Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++)
				if (data[i + j] != what[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
