package com.lenovo.voice.entity;

/**
 * this class holds the base url and the account used to login, one instance for the whole api
 *
 */
public class UserAccount {

	private static final UserAccount INSTANCE = new UserAccount();

	/**
	 * the base url of the voice service
	 */
	private String baseUrl;
	/**
	 * user account name
	 */
	private String userName;
	/**
	 * user account password
	 */
	private String password;

	/**
	 * only getInstance creates it
	 */
	private UserAccount() {
	}

	/**
	 * this method returns the shared instance
	 * @return
	 */
	public static UserAccount getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the base url
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * @param baseUrl
	 */
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * @return the user name
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
