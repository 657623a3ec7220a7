package standin.qiniu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for Qiniu's cloud (its servers can't be reached from here): a small working Kodo on
 * this machine, with three sides:
 * - zone (TLS, the certificate of uc.qbox.me): GET /v2/query?ak=..&bucket=.. names the upload
 *   side as the bucket's upload host;
 * - upload (HTTP): the form upload POST / with key, token, file and crc32; the token must be
 *   ak:sign:policy with a known ak, sign the URL-safe Base64 HMAC-SHA1 of policy under that ak's
 *   secret key, a scope naming one of its buckets and a deadline not passed; the bytes are kept
 *   under bucket/key and the answer is {"hash","key"} with an X-Reqid header;
 * - relay (an HTTP proxy): pipes CONNECT uc.qbox.me:443 to the zone side, so the real SDK gets
 *   here through the JVM's proxy settings alone.
 */
public class KodoServer {

	private final Map<String, String> secretKeys = new ConcurrentHashMap<String, String>();
	private final Map<String, String> buckets = new ConcurrentHashMap<String, String>();
	/** The uploaded objects by "bucket/key". */
	public final Map<String, byte[]> objects = new ConcurrentHashMap<String, byte[]>();
	private final ServerSocket upload;
	private final ServerSocket zone;
	private final ServerSocket relay;

	public KodoServer(KeyStore keyStore, char[] password) throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		upload = new ServerSocket(0, 50, loopback);
		zone = tls.getServerSocketFactory().createServerSocket(0, 50, loopback);
		relay = new ServerSocket(0, 50, loopback);
		serve(upload, false);
		serve(zone, false);
		serve(relay, true);
	}

	public void addAccount(String ak, String sk, String bucket) {
		secretKeys.put(ak, sk);
		buckets.put(bucket, ak);
	}

	/** The port of the relay, for http(s).proxyPort. */
	public int relayPort() {
		return relay.getLocalPort();
	}

	private void serve(final ServerSocket server, final boolean isRelay) {
		Thread thread = new Thread("kodo-" + server.getLocalPort()) {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						final Socket socket = server.accept();
						new Thread() {
							@Override
							public void run() {
								try {
									if (isRelay) {
										relay(socket);
									} else {
										answer(socket);
									}
								} catch (Exception e) {
									close(socket);
								}
							}
						}.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private void relay(Socket client) throws IOException {
		String[] head = readHead(client.getInputStream()).split("\r\n")[0].split(" ");
		if (!"CONNECT".equals(head[0])) {
			throw new IOException("relay takes CONNECT only");
		}
		Socket target = new Socket(InetAddress.getLoopbackAddress(), zone.getLocalPort());
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
		pipe(target.getInputStream(), client.getOutputStream(), client, target);
		pipe(client.getInputStream(), target.getOutputStream(), client, target);
	}

	private void pipe(final InputStream in, final OutputStream out, final Socket a, final Socket b) {
		new Thread() {
			@Override
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					// the other side closed
				}
				close(a);
				close(b);
			}
		}.start();
	}

	private void answer(Socket socket) throws Exception {
		InputStream in = socket.getInputStream();
		String head = readHead(in);
		String[] lines = head.split("\r\n");
		Map<String, String> headers = new HashMap<String, String>();
		for (int i = 1; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
		}
		// The body length comes only from Content-Length, so a chunked request body is read as
		// empty, whereas an HTTP/1.1 server, Qiniu's included, must accept chunked bodies.
		byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
		for (int read = 0; read < body.length;) {
			int n = in.read(body, read, body.length - read);
			if (n < 0) {
				throw new IOException("body cut short");
			}
			read += n;
		}
		String[] request = lines[0].split(" ");
		int status;
		JSONObject json;
		if ("GET".equals(request[0]) && request[1].startsWith("/v2/query")) {
			String host = "127.0.0.1:" + upload.getLocalPort();
			JSONObject up = new JSONObject();
			for (String name : new String[] { "acc", "src", "old_acc", "old_src" }) {
				up.put(name, new JSONObject().put("main", new org.json.JSONArray().put(host)));
			}
			status = 200;
			json = new JSONObject().put("ttl", 86400).put("up", up);
		} else if ("POST".equals(request[0])) {
			Map<String, byte[]> form = parseForm(headers.get("content-type"), body);
			json = new JSONObject();
			status = upload(form, json);
		} else {
			status = 404;
			json = new JSONObject().put("error", "no such api");
		}
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: application/json\r\nContent-Length: "
				+ bytes.length + "\r\nX-Reqid: " + UUID.randomUUID().toString().replace("-", "") + "\r\nConnection: close\r\n\r\n")
				.getBytes(StandardCharsets.US_ASCII));
		out.write(bytes);
		out.flush();
		close(socket);
	}

	/** Checks the form's token and keeps its file; the status, with the answer put in json. */
	private int upload(Map<String, byte[]> form, JSONObject json) throws Exception {
		byte[] file = form.get("file");
		String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
		if (file == null) {
			json.put("error", "file is empty");
			return 400;
		}
		String[] parts = token.split(":");
		String sk = parts.length == 3 ? secretKeys.get(parts[0]) : null;
		if (sk == null || !parts[1].equals(Base64.getUrlEncoder().encodeToString(hmacSha1(sk, parts[2])))) {
			json.put("error", "bad token");
			return 401;
		}
		JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
		if (policy.optLong("deadline") < System.currentTimeMillis() / 1000) {
			json.put("error", "expired token");
			return 401;
		}
		String scope = policy.optString("scope");
		String bucket = scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope;
		if (!parts[0].equals(buckets.get(bucket))) {
			json.put("error", "no such bucket");
			return 631;
		}
		if (form.containsKey("crc32")) {
			CRC32 crc = new CRC32();
			crc.update(file);
			if (crc.getValue() != Long.parseLong(new String(form.get("crc32"), StandardCharsets.UTF_8))) {
				json.put("error", "unmatched checksum");
				return 406;
			}
		}
		// The policy is read only for scope and deadline; its other fields, such as returnBody,
		// insertOnly, fsizeLimit, mimeLimit and callbackUrl, are ignored. The answer is therefore
		// always hash and key, and a key already held is simply replaced, whereas Qiniu honours
		// those fields.
		String hash = etag(file);
		String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
		if (scope.contains(":") && !scope.equals(bucket + ":" + key)) {
			json.put("error", "key doesn't match with scope");
			return 403;
		}
		objects.put(bucket + "/" + key, file);
		json.put("hash", hash).put("key", key);
		return 200;
	}

	private static byte[] hmacSha1(String key, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}

	/** Qiniu's hash: SHA-1 of the data (of the 4 MB blocks' SHA-1s when larger), with a prefix. */
	private static String etag(byte[] data) throws Exception {
		int block = 4 << 20;
		ByteArrayOutputStream sums = new ByteArrayOutputStream();
		for (int i = 0; i < Math.max(1, data.length); i += block) {
			sums.write(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
		}
		boolean one = data.length <= block;
		byte[] sum = one ? sums.toByteArray() : MessageDigest.getInstance("SHA-1").digest(sums.toByteArray());
		byte[] tag = new byte[21];
		tag[0] = (byte) (one ? 0x16 : 0x96);
		System.arraycopy(sum, 0, tag, 1, 20);
		return Base64.getUrlEncoder().encodeToString(tag);
	}

	/** The fields of a multipart/form-data body by name. */
	private static Map<String, byte[]> parseForm(String contentType, byte[] body) {
		Map<String, byte[]> form = new HashMap<String, byte[]>();
		byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.US_ASCII);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headStart = start + boundary.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headStart);
			int next = indexOf(body, boundary, headStart);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String partHead = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			int name = partHead.indexOf("name=\"") + 6;
			form.put(partHead.substring(name, partHead.indexOf('"', name)), Arrays.copyOfRange(body, headEnd + 4, next - 2));
			start = next;
		}
		return form;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int matched = 0;
		for (int c = in.read(); c != -1; c = in.read()) {
			head.write(c);
			matched = (c == '\r' || c == '\n') ? matched + 1 : 0;
			if (matched == 4) {
				break;
			}
		}
		return head.toString("US-ASCII").trim();
	}

	private static void close(Socket socket) {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void close() throws IOException {
		upload.close();
		zone.close();
		relay.close();
	}
}
