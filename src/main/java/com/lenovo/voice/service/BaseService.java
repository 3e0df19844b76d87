package com.lenovo.voice.service;

import com.lenovo.voice.exception.LenovoVoiceException;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 服务基类,子类检查参数并设置header和entity,本类负责发送请求
 * @FileName com.lenovo.voice.service.BaseService.java
 */
public abstract class BaseService {

	/**
	 * 参数检查
	 *
	 * @return the first missing field's message, or null when all are set
	 */
	public abstract String paramsCheck();

	/**
	 * 设置header值
	 *
	 * @param httpPost
	 */
	public abstract void setHeaders(HttpPost httpPost);

	/**
	 * 设置Entity
	 *
	 * @param httpPost
	 */
	public abstract void setEntity(HttpPost httpPost);

	/**
	 * 发送http post请求
	 *
	 * @param url
	 * @return the body of the answer
	 */
	public String sendHttpPostRequest(String url) {
		return sendPostRequest(url);
	}

	/**
	 * 发送https post请求, the server must be trusted by the JVM (javax.net.ssl.trustStore)
	 *
	 * @param url
	 * @return the body of the answer
	 */
	public String sendHttpsPostRequest(String url) {
		return sendPostRequest(url);
	}

	/**
	 * Refuses with paramsCheck's message before anything is sent; otherwise posts and returns the
	 * body as UTF-8 whatever the status, since the callers read it as JSON and decide.
	 *
	 * @param url
	 * @return the body of the answer
	 */
	private String sendPostRequest(String url) {
		String errorMessage = paramsCheck();
		if (errorMessage != null) {
			throw new LenovoVoiceException(errorMessage);
		}
		HttpPost httpPost = new HttpPost(url);
		setHeaders(httpPost);
		setEntity(httpPost);
		// the system client serves both http and https, with the JVM's trust store settings
		try (CloseableHttpClient client = HttpClients.createSystem();
				CloseableHttpResponse response = client.execute(httpPost)) {
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (IOException e) {
			throw new LenovoVoiceException("request to " + url + " failed: " + e.getMessage());
		}
	}
}
