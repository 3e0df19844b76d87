/*
 * Builds the login request body from the shared UserAccount singleton: paramsCheck reports the
 * first missing credential, and setEntity sends userName and password as a URL-encoded form with
 * no extra headers.
 */
package com.lenovo.voice.service;

import com.lenovo.voice.entity.UserAccount;
import com.lenovo.voice.utils.LenovoVoiceTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登陆服务类,用于向服务发送登录请求
 * @FileName com.lenovo.voice.service.LoginService.java
 */
public class LoginService extends BaseService {

	/**
	 * The getters are called on each use, so credentials set on the singleton after this service
	 * is constructed still reach the request.
	 */
	private UserAccount account = UserAccount.getInstance();

	/**
	 * 方法重写用于参数检查
	 *
	 * @return String
	 */
	@Override
	public String paramsCheck() {
		// Returns null when both values are present; the name is checked before the password, so
		// only the first gap is reported.
		if (LenovoVoiceTools.isEmpty(account.getUserName())) {
			return "user account name is null";
		} else if (LenovoVoiceTools.isEmpty(account.getPassword())) {
			return "user account password is null";
		}
		return null;
	}

	/**
	 * 方法重写用于设置header值
	 *
	 * @param httpPost
	 */
	@Override
	public void setHeaders(HttpPost httpPost) {

	}

	/**
	 * 设置Entity
	 *
	 * @param httpPost
	 */
	@Override
	public void setEntity(HttpPost httpPost) {
		List<NameValuePair> params = new ArrayList<>();
		params.add(new BasicNameValuePair("userName", account.getUserName()));
		params.add(new BasicNameValuePair("password", account.getPassword()));
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(params));
		} catch (UnsupportedEncodingException e) {
		}
	}

}
