/*
 * Prints a fixed Chinese-language guide to the SDK on standard output: the main classes, the
 * shared API of the HTTP and HTTPS request classes, and the recognition and login parameters.
 */
package com.lenovo.voice.utils;

public class LenovoVoiceDescription {

	/**
	 * Takes no input and changes no state; the text is static and nothing checks it against the
	 * real classes, so renamed methods or parameters must be updated here by hand.
	 */
	public static void voiceDescrition() {
		System.out.println("---------------- 联想语音SDK类说明    --------------------");
		System.out.println("LenovoVoiceHttpApi    语音http请求类");
		System.out.println("LenovoVoiceHttpsApi   语音https请求类");
		System.out.println("LenovoVoice           语音参数领域类,用于设置客户端参数");
		System.out.println("LenovoVoiceConstants  语音参数设置工具类,含AudioFormat,Scenario,AudioEncode,SessionDomain");
		// Three blank lines separate each of the first three sections, while the login section
		// follows the parameter list directly.
		System.out.println();
		System.out.println();
		System.out.println();
		System.out.println("---------------- 语音识别API    --------------------");
		System.out.println("LenovoVoiceHttpApi类和LenovoVoiceHttpsApi类,具有相同api,以下就统一说明下:");
		System.out.println("skipLogin             用于跳过登录步骤");
		System.out.println("setBaseUrl            设置基准url");
		System.out.println("login                 用户登录");
		System.out.println("voiceRecognise        语音识别");
		System.out.println();
		System.out.println();
		System.out.println();
		System.out.println("---------------- 语音识别API参数    --------------------");
		// The recognition parameters listed match the values RecogniseService checks or sends,
		// plus voiceData, which carries the audio bytes.
		System.out.println("clientSystem          客户端系统");
		System.out.println("deviceType            设备类型");
		System.out.println("clientVersion         客户端协议版本");
		System.out.println("deviceId              设备唯一标识码");
		System.out.println("appPackageName        应用名称");
		System.out.println("StartTimeStamp        开始时间");
		System.out.println("sessionDomain         垂直领域");
		System.out.println("resultValueLimit      限定取值，默认为空");
		System.out.println("scenario              使用场景");
		System.out.println("netType               网络类型");
		System.out.println("audioEncode           音频编码");
		System.out.println("audioFormat           音频格式");
		System.out.println("sessionId             会话ID");
		System.out.println("packageId             会话中的包顺序ID");
		System.out.println("isLastPackage         是否是尾包");
		System.out.println("voiceData             语音数据");
		System.out.println("sessionMode           会话模式");
		System.out.println("---------------- 登录API参数  ----------------------");
		System.out.println("userName              用户账户");
		System.out.println("password              账户密码");
	}
}
