package com.lenovo.voice.api;

import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.exception.LenovoVoiceException;
import com.lenovo.voice.utils.LenovoVoiceTools;

/**
 * this class is the offer the http communication with the voice recognise services 
 *
 */
public class LenovoVoiceHttpApi {

	/**
	 * The login and recognise helpers are created with this object, but the base url and login
	 * state they use are read from UserAccount and UserInfo.
	 */
	private LenovoVoiceLogin login = new LenovoVoiceLogin();
	
	private LenovoVoiceRecognise recognise = new LenovoVoiceRecognise();
	
	/**
	 * constructor function don't allow to set the base url 
	 */
	public LenovoVoiceHttpApi() {
		// Passing null keeps whatever base url UserAccount already holds. Call setBaseUrl before
		// login or voiceRecognise.
		this(null);
	}

	/**
	 * constructor function allow to set the url
	 * @param url
	 */
	public LenovoVoiceHttpApi(String url){
		// An empty url is ignored here, not rejected. It is rejected later by checkUrl.
		if(LenovoVoiceTools.isNotEmpty(url)){
			UserAccount.getInstance().setBaseUrl(url);
		}
	}
	
	/**
	 * this method can let the login operation skip over
	 */
	public void skipLogin(){
		UserInfo uInfo = UserInfo.getInstance();
		// Marks the user as logged in without a server call. This passes the hasLogin check that
		// voiceRecognise relies on.
		uInfo.setHasLogin(true);
		uInfo.setUserId(526);
		uInfo.setUserKey("YOUR_USER_KEY");
		uInfo.setDevelopId("YOUR_DEVELOP_ID");
	}
	
	/**
	 * this method is used to set the url
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl){
		// Only the prefix is checked, so both http and https urls are accepted. A null argument
		// throws NullPointerException.
		if(baseUrl.startsWith("http")){
			UserAccount.getInstance().setBaseUrl(baseUrl);
			return;
		}
		throw new LenovoVoiceException("url must start with http");
	}
	
	/**
	 * this method is used to check the url
	 */
	private void checkUrl(){
		String baseUrl = UserAccount.getInstance().getBaseUrl();
		// Both requests append their path to this url, so an empty one is refused before any
		// request is built.
		if(LenovoVoiceTools.isEmpty(baseUrl)){
			throw new LenovoVoiceException("please set url before login and use api");
		}
	}
	
	/**
	 * this method is used to login for get the userKey and userId
	 * @param userName
	 * @param password
	 * @return
	 */
	public boolean login(String userName, String password){
		checkUrl();
		return login.sendHttpRequest(userName, password);
	}
	
	/**
	 * this method is used to recognise the voice data by the voice recognise service
	 * @param voice
	 * @return
	 */
	public String voiceRecognise(LenovoVoice voice) {
		checkUrl();
		return recognise.sendHttpRequest(voice);
	}
	
}
