package com.lenovo.voice.api;

import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.exception.LenovoVoiceException;
import com.lenovo.voice.service.BaseService;
import com.lenovo.voice.service.RecogniseService;
import com.lenovo.voice.utils.LenovoVoiceURIUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this class is used to handle the recognise process
 *
 */
public class LenovoVoiceRecognise {

	/**
	 * this method process the voice recognise by http
	 * @param voice
	 * @return
	 */
	public String sendHttpRequest(LenovoVoice voice){
		String uUrl = UserAccount.getInstance().getBaseUrl();
		UserInfo userInfo = UserInfo.getInstance();
		// Recognition is refused until login succeeded or skipLogin was called, since both set
		// hasLogin.
		if(!userInfo.isHasLogin()){
			throw new LenovoVoiceException("you must be login");
		}
		BaseService service = new RecogniseService(voice);
		service.paramsCheck();
		// Adds VOICE_RECOGNIZE with exactly one separator, the same way login builds its url.
		if(uUrl.endsWith(LenovoVoiceURIUtils.URI_SPLIT)){
			uUrl += LenovoVoiceURIUtils.VOICE_RECOGNIZE;
		}else{
			uUrl += (LenovoVoiceURIUtils.URI_SPLIT + LenovoVoiceURIUtils.VOICE_RECOGNIZE);
		}
		String recogniseResult = service.sendHttpPostRequest(uUrl);
		return resultHandle(recogniseResult);
	}
	
	/**
	 * this method handle recognise by https
	 * @param voice
	 * @return
	 */
	public String sendHttpsRequest(LenovoVoice voice){
		String uUrl = UserAccount.getInstance().getBaseUrl();
		UserInfo userInfo = UserInfo.getInstance();
		if(!userInfo.isHasLogin()){
			throw new LenovoVoiceException("you must be login");
		}
		BaseService service = new RecogniseService(voice);
		service.paramsCheck();
		if(uUrl.endsWith(LenovoVoiceURIUtils.URI_SPLIT)){
			uUrl += LenovoVoiceURIUtils.VOICE_RECOGNIZE;
		}else{
			uUrl += (LenovoVoiceURIUtils.URI_SPLIT + LenovoVoiceURIUtils.VOICE_RECOGNIZE);
		}
		String recogniseResult = service.sendHttpsPostRequest(uUrl);
		return resultHandle(recogniseResult);
	}
	
	/**
	 * this method is used to handle the process and get the result
	 * @param recognise
	 * @return
	 */
	private String resultHandle(String recognise){
		// The empty string is returned when the response fails to parse, lacks nText, holds a
		// non-array nText, or holds an empty array. The exception is swallowed, so callers cannot
		// tell these cases from an empty result.
		String data = "";
		try {
			JSONObject jsonObject = new JSONObject(recognise);
			if(jsonObject.get("nText") == null){
				return data;
			}
			JSONArray jArray = jsonObject.getJSONArray("nText");
			// Only the first entry is returned, e.g. ["a","b"] gives "a".
			data = jArray.get(0).toString();
		} catch (Exception e) {
			
		}
		return data;
	}
}
