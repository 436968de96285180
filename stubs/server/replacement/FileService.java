package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the upload and download server, over HTTP on the port of the data file's UPLOAD
 * address: POST /upload keeps the body and answers with the URL it is served back at
 * (GET /files/NAME); the other files under /files come from stubs/server/files.
 */
public class FileService {
	private final HttpServer server;
	private final String base;
	/** What was uploaded, by name. */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();

	FileService(JsonObject data) throws IOException {
		String ip = null;
		int port = 0;
		for (JsonElement e : data.getAsJsonObject("environment").getAsJsonArray("ipInfos")) {
			JsonObject info = e.getAsJsonObject();
			if (info.get("ipType").getAsString().equals("UPLOAD")) {
				ip = info.get("ip").getAsString();
				port = info.get("port").getAsInt();
			}
		}
		base = "http://" + ip + ":" + port + "/files/";
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/upload", this::upload);
		server.createContext("/files/", this::download);
	}

	void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void upload(HttpExchange exchange) throws IOException {
		String name = "upload-" + (uploads.size() + 1) + ".jpg";
		uploads.put(name, readAll(exchange.getRequestBody()));
		answer(exchange, 200, (base + name).getBytes(StandardCharsets.UTF_8));
	}

	private void download(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/files/".length());
		byte[] body = uploads.get(name);
		if (body == null && Files.isRegularFile(Paths.get("stubs/server/files", name))) {
			body = Files.readAllBytes(Paths.get("stubs/server/files", name));
		}
		if (body == null) {
			answer(exchange, 404, new byte[0]);
		} else {
			answer(exchange, 200, body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
