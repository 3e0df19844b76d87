package com.lenovo.voice.api;

import com.lenovo.voice.entity.LenovoVoice;
import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.entity.UserInfo;
import com.lenovo.voice.exception.LenovoVoiceException;
import com.lenovo.voice.utils.LenovoVoiceTools;

/**
 * Same flow as LenovoVoiceHttpApi, but login and recognition go through the https send methods.
 * The base url lives in the same UserAccount, so a url set by either class applies to both.
 */
public class LenovoVoiceHttpsApi {

	private LenovoVoiceLogin login = new LenovoVoiceLogin();
	
	private LenovoVoiceRecognise recognise = new LenovoVoiceRecognise();
	
	/**
	 * constructor function don't allow to set the base url 
	 */
	public LenovoVoiceHttpsApi() {
		// Passing null keeps the base url already in UserAccount.
		this(null);
	}

	/**
	 * constructor function allow to set the url
	 * @param url
	 */
	public LenovoVoiceHttpsApi(String url){
		// An empty url is ignored here and only caught later by checkUrl.
		if(LenovoVoiceTools.isNotEmpty(url)){
			UserAccount.getInstance().setBaseUrl(url);
		}
	}
	
	/**
	 * this method can let the login operation skip over
	 */
	public void skipLogin(){
		UserInfo uInfo = UserInfo.getInstance();
		// Sets the logged-in state without contacting the server, so voiceRecognise passes its
		// login check.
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
		// Only the "http" prefix is checked, so "https" urls pass too.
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
		return login.sendHttpsRequest(userName, password);
	}
	
	/**
	 * this method is used to recognise the voice data by the voice recognise service
	 * @param voice
	 * @return
	 */
	public String voiceRecognise(LenovoVoice voice) {
		checkUrl();
		return recognise.sendHttpsRequest(voice);
	}
	
}
