package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for the app's PHP backend (shield.litebase.ir, litebase.ir, storage.litebase.ir,
 * api.example, home.example, media.example) and for api.qrserver.com's QR images. It serves https
 * on 127.0.0.1:443 and http on 127.0.0.1:80; stubs/hosts, given to the JVM as jdk.net.hosts.file,
 * sends those hosts here. Its tables, chat servers and first files come from stubs/seed.json.
 */
public class Backend {
	static final String[] HTTPS_HOSTS = {"shield.litebase.ir", "litebase.ir", "storage.litebase.ir", "api.example", "home.example", "api.qrserver.com"};
	private static Backend running;

	private final String seedJson;
	private Map<String, String> keys;
	private final Map<String, List<Map<String, String>>> tables = new ConcurrentHashMap<>();
	private List<Map<String, String>> servers;
	private final Map<String, byte[]> files = new ConcurrentHashMap<>();
	private final List<String> requests = new ArrayList<>();
	private volatile CountDownLatch held = new CountDownLatch(0);
	private volatile boolean offline;

	/** Starts the stand-in once per JVM and makes HttpsURLConnection trust its certificate. */
	public static synchronized Backend start() throws Exception {
		if (running == null) {
			running = new Backend(Files.readString(Paths.get("stubs/seed.json")));
			HeldCertificate.Builder certificate = new HeldCertificate.Builder().commonName("backend stand-in");
			for (String host : HTTPS_HOSTS) {
				certificate.addSubjectAlternativeName(host);
			}
			HeldCertificate held = certificate.build();
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(new HandshakeCertificates.Builder().heldCertificate(held).build().sslContext()));
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			for (HttpServer server : new HttpServer[] {https, http}) {
				server.createContext("/", running::handle);
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
			}
			HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder().addTrustedCertificate(held.certificate()).build().sslSocketFactory());
		}
		return running;
	}

	Backend(String seedJson) {
		this.seedJson = seedJson;
		reset();
	}

	/** Back to the seed: its tables, chat servers and files, and no requests, held or offline. */
	public synchronized void reset() {
		tables.clear();
		files.clear();
		requests.clear();
		offline = false;
		held.countDown();
		Map<String, Object> seed = new Gson().fromJson(seedJson, new TypeToken<Map<String, Object>>(){}.getType());
		keys = new Gson().fromJson(new Gson().toJson(seed.get("keys")), new TypeToken<Map<String, String>>(){}.getType());
		Map<String, List<Map<String, String>>> seedTables = new Gson().fromJson(new Gson().toJson(seed.get("tables")), new TypeToken<Map<String, List<Map<String, String>>>>(){}.getType());
		for (Map.Entry<String, List<Map<String, String>>> table : seedTables.entrySet()) {
			tables.put(table.getKey(), new ArrayList<>(table.getValue()));
		}
		servers = new Gson().fromJson(new Gson().toJson(seed.get("servers")), new TypeToken<List<Map<String, String>>>(){}.getType());
		Map<String, String> seedFiles = new Gson().fromJson(new Gson().toJson(seed.get("files")), new TypeToken<Map<String, String>>(){}.getType());
		for (Map.Entry<String, String> file : seedFiles.entrySet()) {
			files.put(file.getKey(), Base64.getDecoder().decode(file.getValue()));
		}
	}

	/** The rows of a table as they stand now. */
	public synchronized List<Map<String, String>> rows(String table) {
		return new ArrayList<>(tables.get(table));
	}

	/** Changes one field of a stored row, as the backend's owner would. */
	public synchronized void edit(String table, int row, String field, String value) {
		tables.get(table).get(row).put(field, value);
	}

	/** The stored text of a chat server's tledit.json, by its folder (p1, ...). */
	public synchronized String chatFile(String dir) {
		for (Map<String, String> server : servers) {
			if (server.get("dir").equals(dir)) {
				return server.get("text");
			}
		}
		return null;
	}

	/** Every request served so far, as "host path". */
	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	/** Until release(), requests wait for their answers: a test starts a screen while they wait. */
	public void hold() {
		held = new CountDownLatch(1);
	}

	public void release() {
		held.countDown();
	}

	/** While offline, connections close with no answer, as when the host can't be reached. */
	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	/** The bytes stored under an upload's name, or null. */
	public byte[] file(String name) {
		return files.get(name);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			held.await();
			if (offline) {
				exchange.close();
				return;
			}
			String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			synchronized (this) {
				requests.add(host + " " + path);
			}
			byte[] body = exchange.getRequestBody().readAllBytes();
			Matcher table = Pattern.compile("^/(filter|insert)_(\\w+)\\.php$").matcher(path);
			Matcher chatFile = Pattern.compile("^/code/servers/(\\w+)/tledit\\.json$").matcher(path);
			if ((host.equals("shield.litebase.ir") || host.equals("api.example")) && table.matches() && keys.containsKey(table.group(2))) {
				Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
				String name = keys.get(table.group(2));
				send(exchange, 200, "application/json", new Gson().toJson(table.group(1).equals("filter") ? filter(name, form) : insert(name, form)));
			} else if (host.equals("litebase.ir") && chatFile.matches() && chatFile(chatFile.group(1)) != null) {
				send(exchange, 200, "application/json", chatFile(chatFile.group(1)));
			} else if (host.equals("litebase.ir") && path.equals("/editjson.php")) {
				Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
				boolean stored = editJson(form.get("serverkey"), form.get("password"), form.get("text"));
				send(exchange, stored ? 200 : 403, "application/json", stored ? "{\"status\":\"ok\"}" : "{\"status\":\"refused\"}");
			} else if (host.equals("storage.litebase.ir") && path.equals("/upload.php")) {
				Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
				String name = files.size() + "-" + form.getOrDefault("file_path", "file").replaceAll("[^\\w.-]", "_");
				files.put(name, Base64.getDecoder().decode(form.getOrDefault("file", "")));
				send(exchange, 200, "application/json", "{\"Url\":\"https://storage.litebase.ir/files/" + name + "\"}");
			} else if (host.equals("storage.litebase.ir") && path.startsWith("/files/") && files.containsKey(path.substring(7))) {
				send(exchange, 200, contentType(path), files.get(path.substring(7)));
			} else if (host.equals("media.example") && path.equals("/pitchers/upload.php")) {
				String name = storeMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
				send(exchange, name != null ? 200 : 400, "text/plain", name != null ? "ok" : "no file");
			} else if (host.equals("media.example") && path.startsWith("/pitchers/pitchers2/") && files.containsKey(path.substring(20))) {
				send(exchange, 200, contentType(path), files.get(path.substring(20)));
			} else if (host.equals("api.qrserver.com") && path.equals("/v1/create-qr-code/")) {
				send(exchange, 200, "image/png", qrCode(parseForm(exchange.getRequestURI().getRawQuery())));
			} else if (host.equals("home.example") && path.equals("/")) {
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Ledit</h1></body></html>");
			} else {
				send(exchange, 404, "text/plain", "not found");
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	private synchronized List<Map<String, String>> filter(String table, Map<String, String> form) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : tables.get(table)) {
			boolean matches = true;
			for (Map.Entry<String, String> param : form.entrySet()) {
				matches &= param.getValue().equals(row.get(param.getKey()));
			}
			if (matches) {
				found.add(row);
			}
		}
		return found;
	}

	private synchronized List<Map<String, String>> insert(String table, Map<String, String> form) {
		tables.get(table).add(new LinkedHashMap<>(form));
		return new ArrayList<>(tables.get(table));
	}

	private synchronized boolean editJson(String serverKey, String password, String text) {
		for (Map<String, String> server : servers) {
			if (server.get("serverkey").equals(serverKey) && server.get("password").equals(password) && text != null) {
				server.put("text", text);
				return true;
			}
		}
		return false;
	}

	private String storeMultipart(String contentType, byte[] body) {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Matcher part = Pattern.compile("name=\"bill\";\\s*filename=\"([^\"]*)\"\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(text);
		if (!part.find()) {
			return null;
		}
		int end = text.indexOf("\r\n" + boundary, part.end());
		String name = Paths.get(part.group(1)).getFileName().toString();
		files.put(name, text.substring(part.end(), end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1));
		return name;
	}

	private byte[] qrCode(Map<String, String> query) throws Exception {
		// Only the data and size parameters are read here, and the answer is always a PNG, whereas
		// api.qrserver.com also takes options such as color, margin and format, which this stub
		// ignores.
		String[] size = query.getOrDefault("size", "300x300").split("x");
		BitMatrix matrix = new QRCodeWriter().encode(query.getOrDefault("data", ""), BarcodeFormat.QR_CODE, Integer.parseInt(size[0]), Integer.parseInt(size[1]), Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	static Map<String, String> parseForm(String form) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (form == null || form.isEmpty()) {
			return fields;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private static String contentType(String path) {
		return path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
		send(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
