/*
 * Recognises one audio file from the command line. It picks the http or https api from the base
 * url's scheme, then logs in with the given user and password or skips login. It fills a voice
 * request with fixed client settings and the file's bytes, and prints the recognised text. Exactly
 * one of the two api objects is non-null, and every later call branches on that.
 */
import com.lenovo.voice.api.LenovoVoiceHttpApi;
import com.lenovo.voice.api.LenovoVoiceHttpsApi;
import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.utils.LenovoVoiceConstants;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Recognises one .spx file with the library:
 * java -cp "target/classes:target/dependency/*" example/VoiceExample.java BASE_URL FILE.spx [USER PASSWORD]
 */
public class VoiceExample {

	/**
	 * logs in (or skips that), sends the file and prints what the service heard
	 */
	public static void main(String[] args) throws Exception {
		// Two arguments skip login, four add user and password, and any other count exits with
		// status 2.
		if (args.length != 2 && args.length != 4) {
			System.err.println("usage: VoiceExample BASE_URL FILE.spx [USER PASSWORD]");
			System.exit(2);
		}
		String url = args[0];
		// Any url not starting with "https" goes to the http api.
		LenovoVoiceHttpApi httpApi = url.startsWith("https") ? null : new LenovoVoiceHttpApi(url);
		LenovoVoiceHttpsApi httpsApi = httpApi == null ? new LenovoVoiceHttpsApi(url) : null;

		if (args.length == 4) {
			boolean loggedIn = httpApi != null ? httpApi.login(args[2], args[3]) : httpsApi.login(args[2], args[3]);
			System.out.println(loggedIn ? "login succeeded" : "login failed");
			// A failed login exits with status 1 before any audio is read or sent.
			if (!loggedIn) {
				System.exit(1);
			}
		} else if (httpApi != null) {
			httpApi.skipLogin();
		} else {
			httpsApi.skipLogin();
		}

		LenovoVoice voice = new LenovoVoice();
		voice.setClientSystem("linux");
		voice.setDeviceType("pc");
		voice.setClientVersion("1.0");
		voice.setDeviceId("example-device");
		voice.setAppPackageName("com.example.voice");
		voice.setSessionDomain(LenovoVoiceConstants.SessionDomain.ALL);
		voice.setSessionMode(true);
		voice.setScenario(LenovoVoiceConstants.Scenario.SCENARIO_IAT);
		voice.setNetType("wifi");
		voice.setAudioEncode(LenovoVoiceConstants.AudioEncode.SPEEX_7);
		voice.setAudioFormat(LenovoVoiceConstants.AudioFormat.PCM_16_16K);
		// The current time in milliseconds serves as the session id.
		voice.setSessionId(System.currentTimeMillis());
		// The whole file goes in one package, so it is both package 1 and the last one.
		voice.setPackageId(1);
		voice.setIsLastPackage(1);
		voice.setVoiceData(Files.readAllBytes(Path.of(args[1])));

		String text = httpApi != null ? httpApi.voiceRecognise(voice) : httpsApi.voiceRecognise(voice);
		System.out.println("recognised: " + text);
	}
}
