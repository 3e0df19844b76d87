/*
 * Stand-in for the voice service that the library talks to; it is not part of the library.
 * Login is a plain sign-in stand-in over the accounts given on the command line. Recognition is
 * real: the Ogg Speex audio is decoded by speexdec and recognised by pocketsphinx_continuous
 * (Debian packages speex, pocketsphinx, pocketsphinx-en-us).
 *
 * java stubs/VoiceServiceStub.java http|https PORT NAME:PASSWORD [NAME:PASSWORD ...]
 * For https the key comes from -Djavax.net.ssl.keyStore=... -Djavax.net.ssl.keyStorePassword=...
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class VoiceServiceStub {

	/** the accounts as name:password, a userId is the position from 1 */
	private static final List<String> accounts = new ArrayList<>();

	/**
	 * starts the server on 127.0.0.1
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 3 || !args[0].matches("https?")) {
			System.err.println("usage: java stubs/VoiceServiceStub.java http|https PORT NAME:PASSWORD...");
			System.exit(2);
		}
		for (int i = 2; i < args.length; i++) {
			accounts.add(args[i]);
		}
		InetSocketAddress address = new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1]));
		HttpServer server;
		if (args[0].equals("https")) {
			HttpsServer https = HttpsServer.create(address, 0);
			// the JVM's default context takes its key from the javax.net.ssl.keyStore settings
			https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
			server = https;
		} else {
			server = HttpServer.create(address, 0);
		}
		server.createContext("/lasf/userlogin", exchange -> handle(exchange, VoiceServiceStub::login));
		server.createContext("/lasf/asr", exchange -> handle(exchange, VoiceServiceStub::recognise));
		server.start();
		System.out.println("voice service stand-in on " + args[0] + "://127.0.0.1:" + server.getAddress().getPort());
	}

	/** an answer: status and JSON body */
	record Answer(int status, String json) {
	}

	/** what a path does with the request's content type and body */
	interface Handler {
		Answer answer(String contentType, byte[] body) throws Exception;
	}

	/**
	 * runs a handler, sends its answer and prints one line for the request
	 */
	private static void handle(HttpExchange exchange, Handler handler) throws IOException {
		Answer answer;
		try {
			answer = handler.answer(exchange.getRequestHeaders().getFirst("Content-Type"),
					exchange.getRequestBody().readAllBytes());
		} catch (Exception e) {
			answer = new Answer(500, error(String.valueOf(e.getMessage())));
		}
		byte[] out = answer.json().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer.status(), out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer.status()
				+ " " + answer.json());
	}

	/**
	 * checks the form's userName and password against the accounts
	 */
	private static Answer login(String contentType, byte[] body) {
		Map<String, String> form = pairs(new String(body, StandardCharsets.ISO_8859_1));
		int userId = accounts.indexOf(form.get("userName") + ":" + form.get("password")) + 1;
		if (userId == 0) {
			return new Answer(401, error("wrong user name or password"));
		}
		return new Answer(200, "{\"userId\":" + userId + ",\"userKey\":\"" + UUID.randomUUID()
				+ "\",\"deviceId\":\"device-" + userId + "\"}");
	}

	/**
	 * decodes the voice-data part as the speex stream aue names and recognises it
	 */
	private static Answer recognise(String contentType, byte[] body) throws Exception {
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
		if (!boundary.find()) {
			return new Answer(400, error("multipart body expected"));
		}
		// one char a byte, so the audio comes back unchanged
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, String> parts = new HashMap<>();
		for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
			Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
			int start = part.indexOf("\r\n\r\n");
			if (name.find() && start >= 0 && part.endsWith("\r\n")) {
				parts.put(name.group(1), part.substring(start + 4, part.length() - 2));
			}
		}
		String aue = pairs(parts.getOrDefault("param-data", "")).get("aue");
		String voice = parts.get("voice-data");
		if (aue == null || !aue.startsWith("speex") || voice == null || voice.length() < 4) {
			return new Answer(400, error("voice-data must be the speex audio that aue names, after 4 header bytes"));
		}
		Path dir = Files.createTempDirectory("voice-stub");
		try {
			Path spx = dir.resolve("voice.spx");
			Path wav = dir.resolve("voice.wav");
			Files.write(spx, voice.substring(4).getBytes(StandardCharsets.ISO_8859_1));
			run("speexdec", "--rate", "16000", spx.toString(), wav.toString());
			// speexdec leaves no wav, or only its header, for audio it can not decode
			if (!Files.exists(wav) || Files.size(wav) <= 44) {
				return new Answer(400, error("voice-data does not decode as speex"));
			}
			String heard = run("pocketsphinx_continuous", "-infile", wav.toString(), "-logfn", "/dev/null");
			return new Answer(200, "{\"nText\":[" + quote(heard.trim().replaceAll("\\s+", " ")) + "]}");
		} finally {
			try (var files = Files.list(dir)) {
				for (Path file : files.toList()) {
					Files.delete(file);
				}
			}
			Files.delete(dir);
		}
	}

	/**
	 * runs a command and returns what it printed on standard output
	 */
	private static String run(String... command) throws Exception {
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		return out;
	}

	/**
	 * splits name=value pairs joined by &amp;, values percent-decoded
	 */
	private static Map<String, String> pairs(String data) {
		Map<String, String> map = new HashMap<>();
		for (String pair : data.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/**
	 * a JSON error answer
	 */
	private static String error(String message) {
		return "{\"error\":" + quote(message) + "}";
	}

	/**
	 * a JSON string
	 */
	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
