/*
 * Holds the relative endpoint paths for recognition and login, plus a slash separator for building
 * full addresses.
 */
package com.lenovo.voice.utils;

/**
 * 拼装联想语音API地址类
 * @FileName com.lenovo.voice.utils.LenovoVoiceURIUtils.java
 */
public class LenovoVoiceURIUtils {
	public static String VOICE_RECOGNIZE = "lasf/asr";
	public static String VOICE_LOGIN     = "lasf/userlogin";
	public static String URI_SPLIT       = "/";
}
