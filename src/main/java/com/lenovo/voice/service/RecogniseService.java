/*
 * Turns one LenovoVoice audio packet plus the logged-in UserInfo singleton into a multipart POST
 * for speech recognition. paramsCheck reports the first missing required value, setHeaders packs
 * the client system, app package name and client version into User-Agent, and setEntity joins the
 * present values into an ampersand-separated text part named param-data next to the raw audio in
 * voice-data. A LenovoVoice must be set, through the constructor or setLenovoVoice, before any of
 * the three overrides runs, since each reads it without a null check.
 */
package com.lenovo.voice.service;

import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.utils.LenovoVoiceTools;

import java.nio.charset.Charset;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * 语音识别服务类,用于向服务发送录音
 * @FileName com.lenovo.voice.service.RecogniseService.java
 */
public class RecogniseService extends BaseService {


	public RecogniseService() {
	}

	public RecogniseService(LenovoVoice lenovoVoice) {
		this.lenovoVoice = lenovoVoice;
	}

	/**
	 * Per-request packet data; the no-argument constructor leaves it null until setLenovoVoice is
	 * called.
	 */
	private LenovoVoice lenovoVoice;
	/**
	 * Shared login state supplying user id, develop id and user key; paramsCheck rejects the
	 * request while any of these is missing.
	 */
	private UserInfo    userInfo = UserInfo.getInstance();

	public LenovoVoice getLenovoVoice() {
		return lenovoVoice;
	}

	public void setLenovoVoice(LenovoVoice lenovoVoice) {
		this.lenovoVoice = lenovoVoice;
	}

	/**
	 * 方法重写用于参数检查
	 *
	 * @return String
	 */
	@Override
	public String paramsCheck() {
		// Checks run in a fixed order and only the first failure is kept, so a null result means
		// every required value is present.
		String errorMessage = null;
		if (LenovoVoiceTools.isEmpty(lenovoVoice.getClientSystem())) {
			errorMessage = "client system can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getDeviceType())) {
			errorMessage = "device type can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getClientVersion())) {
			errorMessage = "client version can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getDeviceId())) {
			errorMessage = "device id can not be null";
		} else if (userInfo.getUserId() == null) {
			errorMessage = "user id can not be null, do you have been login?";
		} else if (LenovoVoiceTools.isEmpty(userInfo.getDevelopId())) {
			errorMessage = "device id can not be null, do you have been login?";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getAppPackageName())) {
			errorMessage = "app package name can not be null";
		} else if (LenovoVoiceTools.isEmpty(userInfo.getUserKey())) {
			errorMessage = "user key can not be null, do you have been login?";
		} else if (lenovoVoice.getSessionDomain() == null) {
			errorMessage = "session domain can not be null";
		} else if (lenovoVoice.getSessionMode() == null) {
			errorMessage = "session mode is empty";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getScenario())) {
			errorMessage = "scenario can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getNetType())) {
			errorMessage = "net type can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getAudioEncode())) {
			errorMessage = "audio encode can not be null";
		} else if (LenovoVoiceTools.isEmpty(lenovoVoice.getAudioFormat())) {
			errorMessage = "audio format can not be null";
		} else if (lenovoVoice.getSessionId() == null) {
			errorMessage = "session id can not be null";
		} else if (lenovoVoice.getPackageId() == null) {
			errorMessage = "package id can not be null";
		} else if (lenovoVoice.getIsLastPackage() == null) {
			errorMessage = "is last package can not be null";
		}
		return errorMessage;
	}

	/**
	 * 使用User-Agent字段传递客户端信息
	 * User-Agent: {platform=["..."], name=["..."], version=["..."]}
	 *
	 * @param httpPost
	 */
	@Override
	public void setHeaders(HttpPost httpPost) {
		// The header is written only when all three parts are non-empty; otherwise this method
		// leaves User-Agent untouched.
		if (LenovoVoiceTools
				.isNotEmpty(lenovoVoice.getClientSystem()) && LenovoVoiceTools
				.isNotEmpty(lenovoVoice.getClientVersion()) && LenovoVoiceTools
				.isNotEmpty(lenovoVoice.getAppPackageName())) {
			// For example, system android, package com.example.app and version 1.0 give
			// {platform=["android"], name=["com.example.app"], version=["1.0"]}.
			String header_data =
					new StringBuilder("{platform=[\"").append(lenovoVoice.getClientSystem())
							.append("\"], name=[\"").append(lenovoVoice.getAppPackageName())
							.append("\"], version=[\"").append(lenovoVoice.getClientVersion())
							.append("\"]}").toString();
			httpPost.setHeader("User-Agent", header_data);

		}
	}

	/**
	 * 设置Entity
	 *
	 * @param httpPost
	 */
	@Override
	public void setEntity(HttpPost httpPost) {
		// Each present value is appended as &alias=value, with the alias getter supplying the key
		// and the value added as it is, without URL encoding here; optional values are skipped
		// when null or empty.
		StringBuffer param_data = new StringBuffer();
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getClientSystem())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getClientSystemAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getClientSystem());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getDeviceType())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getDeviceTypeAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getDeviceType());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getClientVersion())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getClientVersionAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getClientVersion());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getDeviceId())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getDeviceIdAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getDeviceId());
		}
		if (userInfo.getUserId() != null) {
			param_data.append("&");
			param_data.append(userInfo.getUserIdAlias());
			param_data.append("=");
			param_data.append(userInfo.getUserId());
		}
		if (LenovoVoiceTools.isNotEmpty(userInfo.getDevelopId())) {
			param_data.append("&");
			param_data.append(userInfo.getDevelopIdAlias());
			param_data.append("=");
			param_data.append(userInfo.getDevelopId());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getAppPackageName())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getAppPackageNameAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getAppPackageName());
		}

		// The start time is always sent, falling back to the current epoch milliseconds when
		// unset, which also means param_data is never empty before the substring below.
		if (lenovoVoice.getStartTimeStamp() != null) {
			param_data.append("&");
			param_data.append(lenovoVoice.getStartTimeStampAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getStartTimeStamp());
		} else {
			param_data.append("&");
			param_data.append(lenovoVoice.getStartTimeStampAlias());
			param_data.append("=");
			param_data.append(System.currentTimeMillis());
		}
		if (LenovoVoiceTools.isNotEmpty(userInfo.getUserKey())) {
			param_data.append("&");
			param_data.append(userInfo.getUserKeyAlias());
			param_data.append("=");
			param_data.append(userInfo.getUserKey());
		}
		if (lenovoVoice.getSessionMode() != null) {
			param_data.append("&");
			param_data.append(lenovoVoice.getSessionModeAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getSessionMode());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getSessionDomain())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getSessionDomainAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getSessionDomain());
		}

		// Also always sent: a null limit is written as two double-quote characters, so the key
		// reaches the server with a literal empty-string value.
		param_data.append("&");
		param_data.append(lenovoVoice.getResultValueLimitAlias());
		param_data.append("=");
		param_data.append(lenovoVoice.getResultValueLimit() == null ? "\"\"" : lenovoVoice.getResultValueLimit());

		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getScenario())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getScenarioAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getScenario());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getNetType())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getNetTypeAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getNetType());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getAudioEncode())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getAudioEncodeAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getAudioEncode());
		}
		if (LenovoVoiceTools.isNotEmpty(lenovoVoice.getAudioFormat())) {
			param_data.append("&");
			param_data.append(lenovoVoice.getAudioFormatAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getAudioFormat());
		}
		if (lenovoVoice.getSessionId() != null) {
			param_data.append("&");
			param_data.append(lenovoVoice.getSessionIdAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getSessionId());
		}
		if (lenovoVoice.getPackageId() != null) {
			param_data.append("&");
			param_data.append(lenovoVoice.getPackageIdAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getPackageId());
		}
		if (lenovoVoice.getIsLastPackage() != null) {
			param_data.append("&");
			param_data.append(lenovoVoice.getIsLastPackageAlias());
			param_data.append("=");
			param_data.append(lenovoVoice.getIsLastPackage());
		}
		MultipartEntityBuilder me = MultipartEntityBuilder.create();
		me.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		// substring(1) drops the leading ampersand of the first pair, e.g. &a=1&b=2 becomes
		// a=1&b=2; it cannot fail because the start time was always appended.
		me.addTextBody("param-data", param_data.toString().substring(1), ContentType.create("text/plain", Charset
				.forName("UTF-8")));
		// The audio bytes follow the text part as an octet-stream part with an empty file name.
		me.addBinaryBody("voice-data", lenovoVoice.getVoiceData(), ContentType.create("application/octet-stream"), "");
		httpPost.setEntity(me.build());
	}
}
