package replacement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's servers, on loopback: the gray-release servers (GrayReleased frames on
 * 20410 and 20411), the app server (Quavanor frames on 20413, the chat socket included) and the
 * upload and download server (HTTP, see FileService). Every
 * frame is a varint32 length and then the message's bytes, as the app sends them. All answers are
 * worked out from the data file (stubs/server/data.json by default) and the state kept since.
 * Start it with: mvn -q test-compile exec:java -Dexec.mainClass=replacement.ReplacementServer -Dexec.classpathScope=test
 */
public class ReplacementServer {
	public static final int GRAY_PORT = 20410;
	public static final int GRAY_SLAVE_PORT = 20411;
	public static final int APP_PORT = 20413;

	/** The data file, as read; services keep their own state beside it. */
	public final JsonObject data;
	public final GrayService gray;
	public final AppService app;
	public final FileService files;
	private final List<ServerSocket> servers = new ArrayList<ServerSocket>();
	private final List<Socket> clients = new ArrayList<Socket>();
	private final List<Thread> acceptors = new ArrayList<Thread>();

	public ReplacementServer(JsonObject data) throws IOException {
		this.data = data;
		this.gray = new GrayService(data);
		this.app = new AppService(data);
		this.files = new FileService(data);
	}

	public static JsonObject load(String path) throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	public static void main(String[] args) throws Exception {
		ReplacementServer server = new ReplacementServer(load(args.length > 0 ? args[0] : "stubs/server/data.json"));
		server.start();
		System.out.println("replacement server listening on " + server.servers);
		Thread.currentThread().join();
	}

	public ReplacementServer start() throws IOException {
		listen(GRAY_PORT, gray);
		listen(GRAY_SLAVE_PORT, gray);
		listen(APP_PORT, app);
		files.start();
		return this;
	}

	public void stop() {
		List<Thread> listening;
		synchronized (this) {
			files.stop();
			for (ServerSocket s : servers) {
				close(s);
			}
			for (Socket s : clients) {
				close(s);
			}
			servers.clear();
			clients.clear();
			listening = new ArrayList<Thread>(acceptors);
			acceptors.clear();
		}
		// a port is free again only once the thread blocked in accept() has left it
		for (Thread t : listening) {
			try {
				t.join(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Answers one frame; a null answer sends nothing back. */
	interface Handler {
		byte[] handle(byte[] frame, Peer peer) throws InvalidProtocolBufferException;
	}

	/** One client connection; sends are serialised, since chat relays write from other threads. */
	public static class Peer {
		private final OutputStream out;

		Peer(OutputStream out) {
			this.out = out;
		}

		public synchronized void send(byte[] frame) throws IOException {
			CodedOutputStream codeOut = CodedOutputStream.newInstance(out);
			codeOut.writeRawVarint32(frame.length);
			codeOut.writeRawBytes(frame);
			codeOut.flush();
		}
	}

	private synchronized void listen(int port, final Handler handler) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		servers.add(server);
		acceptors.add(daemon(new Runnable() {
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket socket = server.accept();
						synchronized (ReplacementServer.this) {
							clients.add(socket);
						}
						daemon(new Runnable() {
							public void run() {
								serve(socket, handler);
							}
						});
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}));
	}

	/** Reads frames until the client closes, answering each. */
	private void serve(Socket socket, Handler handler) {
		try {
			InputStream in = socket.getInputStream();
			CodedInputStream codeIn = CodedInputStream.newInstance(in);
			Peer peer = new Peer(socket.getOutputStream());
			while (true) {
				if (codeIn.isAtEnd()) {
					break;
				}
				byte[] frame = codeIn.readRawBytes(codeIn.readRawVarint32());
				codeIn.resetSizeCounter();
				byte[] answer = handler.handle(frame, peer);
				if (answer != null) {
					peer.send(answer);
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			close(socket);
		}
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
