package com.lenovo.voice.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.exception.LenovoVoiceException;
import com.lenovo.voice.utils.LenovoVoiceConstants;
import com.lenovo.voice.utils.LenovoVoiceDescription;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the jobs of both api classes against a local server that records the last request and
 * answers the JSON a test sets.
 */
public class LenovoVoiceApiTest {

	private static HttpServer httpServer;
	private static HttpsServer httpsServer;
	private static String httpBase;
	private static String httpsBase;
	private static Path keyStore;

	private static volatile String answer;
	private static volatile int requests;
	private static volatile String lastPath;
	/** the last body, one char a byte */
	private static volatile String lastBody;

	/**
	 * starts the http server, and the https one with a key made by keytool that the JVM trusts
	 */
	@BeforeClass
	public static void startServers() throws Exception {
		httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpBase = "http://127.0.0.1:" + start(httpServer);

		keyStore = Files.createTempDirectory("voice").resolve("test.p12");
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "voice", "-keyalg", "RSA", "-keystore", keyStore.toString(), "-storepass", "changeit",
				"-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-validity", "2").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(context));
		httpsBase = "https://127.0.0.1:" + start(httpsServer);
		System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
	}

	/**
	 * records each request and answers with the current answer
	 */
	private static int start(HttpServer server) {
		server.createContext("/", exchange -> {
			requests++;
			lastPath = exchange.getRequestURI().getPath();
			lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServers() throws Exception {
		httpServer.stop(0);
		httpsServer.stop(0);
		Files.delete(keyStore);
		Files.delete(keyStore.getParent());
	}

	@Before
	public void logout() {
		UserInfo.getInstance().setHasLogin(false);
		requests = 0;
	}

	/**
	 * a voice with every field that paramsCheck checks
	 */
	private static LenovoVoice voice() {
		LenovoVoice voice = new LenovoVoice();
		voice.setClientSystem("linux");
		voice.setDeviceType("pc");
		voice.setClientVersion("1.0");
		voice.setDeviceId("device-1");
		voice.setAppPackageName("com.example.voice");
		voice.setSessionDomain(LenovoVoiceConstants.SessionDomain.ALL);
		voice.setSessionMode(true);
		voice.setScenario(LenovoVoiceConstants.Scenario.SCENARIO_IAT);
		voice.setNetType("wifi");
		voice.setAudioEncode(LenovoVoiceConstants.AudioEncode.SPEEX_7);
		voice.setAudioFormat(LenovoVoiceConstants.AudioFormat.PCM_16_16K);
		voice.setSessionId(42L);
		voice.setPackageId(1);
		voice.setIsLastPackage(1);
		voice.setVoiceData("AUDIO".getBytes(StandardCharsets.ISO_8859_1));
		return voice;
	}

	@Test
	public void loginOverHttpKeepsTheAnsweredUser() {
		LenovoVoiceHttpApi api = new LenovoVoiceHttpApi(httpBase);
		answer = "{\"userId\":7,\"userKey\":\"key-7\",\"deviceId\":\"dev-7\"}";
		assertTrue(api.login("alice", "secret"));
		assertEquals("/lasf/userlogin", lastPath);
		assertEquals("userName=alice&password=secret", lastBody);
		UserInfo info = UserInfo.getInstance();
		assertEquals(Integer.valueOf(7), info.getUserId());
		assertEquals("key-7", info.getUserKey());
		assertEquals("dev-7", info.getDevelopId());
		assertTrue(info.isHasLogin());

		UserInfo.getInstance().setHasLogin(false);
		answer = "{\"error\":\"wrong user name or password\"}";
		assertFalse(api.login("alice", "wrong"));
		assertFalse(info.isHasLogin());
	}

	@Test
	public void recogniseOverHttpAfterSkipLogin() {
		LenovoVoiceHttpApi api = new LenovoVoiceHttpApi(httpBase + "/");
		api.skipLogin();
		answer = "{\"nText\":[\"hello world\",\"hollow word\"]}";
		assertEquals("hello world", api.voiceRecognise(voice()));
		assertEquals("/lasf/asr", lastPath);
		assertTrue(lastBody, lastBody.contains("name=\"param-data\""));
		assertTrue(lastBody, lastBody.contains("cpf=linux&dtp=pc&ver=1.0&did=device-1&uid=526&dev=YOUR_DEVELOP_ID"));
		assertTrue(lastBody, lastBody.contains("&aue=speex-wb%3B7&auf=audio%2FL16%3Brate%3D16000&ixid=42&pidx=1&over=1"));
		assertTrue(lastBody, lastBody.contains("name=\"voice-data\""));
		assertTrue(lastBody, lastBody.contains("\r\n\r\n\u0005\u0000\u0000\u0000AUDIO\r\n"));

		answer = "{\"nText\":[]}";
		assertEquals("", api.voiceRecognise(voice()));
	}

	@Test
	public void loginAndRecogniseOverHttps() {
		LenovoVoiceHttpsApi api = new LenovoVoiceHttpsApi(httpsBase);
		answer = "{\"userId\":\"3\",\"userKey\":\"key-3\",\"deviceId\":\"dev-3\"}";
		assertTrue(api.login("bob", "pw"));
		assertEquals(Integer.valueOf(3), UserInfo.getInstance().getUserId());
		answer = "{\"nText\":[\"over tls\"]}";
		assertEquals("over tls", api.voiceRecognise(voice()));
		assertEquals(2, requests);
	}

	@Test
	public void recogniseBeforeLoginIsRefused() {
		assertRefused("you must be login", () -> new LenovoVoiceHttpApi(httpBase).voiceRecognise(voice()));
		assertRefused("you must be login", () -> new LenovoVoiceHttpsApi(httpsBase).voiceRecognise(voice()));
	}

	@Test
	public void urlMustBeSetAndStartWithHttp() {
		assertRefused("url must start with http", () -> new LenovoVoiceHttpApi().setBaseUrl("ftp://127.0.0.1"));
		assertRefused("url must start with http", () -> new LenovoVoiceHttpsApi().setBaseUrl("127.0.0.1"));
		UserAccount.getInstance().setBaseUrl(null);
		assertRefused("please set url before login and use api", () -> new LenovoVoiceHttpApi("").login("a", "b"));
		assertRefused("please set url before login and use api", () -> new LenovoVoiceHttpsApi().voiceRecognise(voice()));
	}

	@Test
	public void missingParamsAreRefusedBeforeSending() {
		LenovoVoiceHttpApi api = new LenovoVoiceHttpApi(httpBase);
		assertRefused("user account name is null", () -> api.login(null, "pw"));
		assertRefused("user account password is null", () -> new LenovoVoiceHttpsApi(httpsBase).login("alice", ""));
		api.skipLogin();
		LenovoVoice voice = voice();
		voice.setDeviceId("");
		assertRefused("device id can not be null", () -> api.voiceRecognise(voice));
		assertEquals(0, requests);
	}

	@Test
	public void descriptionPrintsTheSummary() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			LenovoVoiceDescription.voiceDescrition();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		assertTrue(text, text.contains("LenovoVoiceHttpsApi"));
		assertTrue(text, text.contains("voiceRecognise"));
		assertTrue(text, text.contains("isLastPackage"));
	}

	/**
	 * checks that the call throws LenovoVoiceException with this message
	 */
	private static void assertRefused(String message, Runnable call) {
		try {
			call.run();
			fail("expected: " + message);
		} catch (LenovoVoiceException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
