package com.lenovo.voice.api;

import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.service.BaseService;
import com.lenovo.voice.service.LoginService;
import com.lenovo.voice.utils.LenovoVoiceURIUtils;

import org.json.JSONObject;

/**
 * this class is used to offer login method for get userKey and userId
 *
 */

public class LenovoVoiceLogin {

	/**
	 * this method is http method for login and then get the userId and userKey
	 * @param userName
	 * @param password
	 * @return
	 */
	public boolean sendHttpRequest(String userName, String password){
		String uUrl = UserAccount.getInstance().getBaseUrl();
		// The credentials are stored on UserAccount before LoginService is created and checked.
		// Nothing clears them afterwards, even when login fails.
		UserAccount uAccount = UserAccount.getInstance();
		uAccount.setUserName(userName);
		uAccount.setPassword(password);
		BaseService service = new LoginService();
		service.paramsCheck();
		// A base url already ending in URI_SPLIT gets VOICE_LOGIN appended directly. Otherwise the
		// separator is inserted first, so no second separator is added.
		if(uUrl.endsWith(LenovoVoiceURIUtils.URI_SPLIT)){
			uUrl += LenovoVoiceURIUtils.VOICE_LOGIN;
		}else{
			uUrl += (LenovoVoiceURIUtils.URI_SPLIT + LenovoVoiceURIUtils.VOICE_LOGIN);
		}
		String loginResult = service.sendHttpPostRequest(uUrl);
		return resultHandle(loginResult);
	}
	
	/**
	 * this method is https method for login and then get the userId and userKey
	 * @param userName
	 * @param password
	 * @return
	 */
	public boolean sendHttpsRequest(String userName, String password){
		String uUrl = UserAccount.getInstance().getBaseUrl();
		UserAccount uAccount = UserAccount.getInstance();
		uAccount.setUserName(userName);
		uAccount.setPassword(password);
		BaseService service = new LoginService();
		service.paramsCheck();
		// Same joining rule as the http variant.
		if(uUrl.endsWith(LenovoVoiceURIUtils.URI_SPLIT)){
			uUrl += LenovoVoiceURIUtils.VOICE_LOGIN;
		}else{
			uUrl += (LenovoVoiceURIUtils.URI_SPLIT + LenovoVoiceURIUtils.VOICE_LOGIN);
		}
		String loginResult = service.sendHttpsPostRequest(uUrl);
		return resultHandle(loginResult);
	}
	
	/**
	 * this method is used to handle the login result for get userKey and userId
	 * @param data
	 * @return
	 */
	private boolean resultHandle(String data){
		// Returns false on an unparsable response, a missing userId, userKey or deviceId key, or a
		// non-integer userId.
		UserInfo userInfo = UserInfo.getInstance();
		try {
			JSONObject object = new JSONObject(data);
			Object userId = object.get("userId");
			Object userKey = object.get("userKey");
			Object deviceId = object.get("deviceId");
			// Going through toString accepts userId as a JSON number or a string, e.g. 42 or "42".
			userInfo.setUserId(Integer.valueOf(userId.toString()));
			userInfo.setUserKey(userKey.toString());
			// The response's deviceId is stored as the develop id.
			userInfo.setDevelopId(deviceId.toString());
			// hasLogin is set last, so it only turns true after every value has been read and
			// stored.
			userInfo.setHasLogin(true);
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
