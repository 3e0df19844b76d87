package com.lenovo.voice.utils;

/**
 * 语音工具类,用于字符串判断
 * @FileName com.lenovo.voice.utils.LenovoVoiceTools.java
 */
public class LenovoVoiceTools {

	/**
	 * null and "" are empty
	 * @param value
	 * @return
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * the opposite of isEmpty
	 * @param value
	 * @return
	 */
	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}
}
