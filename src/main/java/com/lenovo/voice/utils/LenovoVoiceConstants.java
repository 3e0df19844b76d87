/*
 * Maps each enum option to the exact text the recognition request expects, with all maps filled
 * once in the static block. Every enum constant has exactly one entry in its map.
 */
package com.lenovo.voice.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音识别API信息配置类，此类用来对联想语音各种参数进行设置
 * @FileName com.lenovo.voice.utils.LenovoVoiceConstants.java
 */
public final class LenovoVoiceConstants {

	//Put AudioFormat type to map
	public static Map<AudioFormat, String> audioFormatMap  = new HashMap<AudioFormat, String>();
	//Put Scenario type to map
	public static Map<Scenario, String>    scenarioMap     = new HashMap<Scenario, String>();
	//Put AudioEncode type to map
	public static Map<AudioEncode, String> audioEncodeMap  = new HashMap<AudioEncode, String>();
	//Put SessionDomain type to map
	public static Map<SessionDomain, String> sessionDomainMap = new HashMap<SessionDomain, String>();

	static {
		//init audioFormatMap
		audioFormatMap.put(AudioFormat.PCM_16_08K, "audio%2FL16%3Brate%3D8000");
		// Format and encoding values are stored already percent-encoded, e.g.
		// audio%2FL16%3Brate%3D16000 stands for audio/L16;rate=16000, so they can go into a
		// request body as they are.
		audioFormatMap.put(AudioFormat.PCM_16_16K, "audio%2FL16%3Brate%3D16000");
		audioFormatMap.put(AudioFormat.AMR, "audio%2Famr");

		//init scenarioMap
		scenarioMap.put(Scenario.SCENARIO_CMD, "cmd");
		scenarioMap.put(Scenario.SCENARIO_IAT, "iat");

		//init audioEncodeMap
		audioEncodeMap.put(AudioEncode.SPEEX_7, "speex-wb%3B7");

		//init sessionDomainMap
		sessionDomainMap.put(SessionDomain.ALL, "all");
		// Domains map to three-letter codes, while ALL keeps its full name.
		sessionDomainMap.put(SessionDomain.CONTACT, "ctc");
		sessionDomainMap.put(SessionDomain.APPLICATION, "app");
		sessionDomainMap.put(SessionDomain.VIDEO, "vod");
		sessionDomainMap.put(SessionDomain.WEB_ADDRESS, "was");
	}

	/**
	 * Adding a constant here needs a matching put in the static block, or a lookup for it returns
	 * null.
	 */
	public static enum AudioFormat {
		PCM_16_16K, PCM_16_08K, AMR
	}

	public static enum Scenario {
		SCENARIO_CMD, SCENARIO_IAT
	}

	public static enum AudioEncode {
		SPEEX_7
	}

	public static enum SessionDomain {
		ALL,
		CONTACT,
		APPLICATION,
		VIDEO,
		WEB_ADDRESS
	}


}
