package com.lenovo.voice.entity;

/**
 * this class holds the login state sent with each recognise request, one instance for the whole api
 *
 */
public class UserInfo {

	private static final UserInfo INSTANCE = new UserInfo();

	/**
	 * if the user has login or skipped it
	 */
	private boolean hasLogin;
	/**
	 * user id given by login
	 */
	private Integer userId;
	/**
	 * user key given by login
	 */
	private String userKey;
	/**
	 * develop id, the device id given by login
	 */
	private String developId;

	/**
	 * only getInstance creates it
	 */
	private UserInfo() {
	}

	/**
	 * this method returns the shared instance
	 * @return
	 */
	public static UserInfo getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the short name userId is sent under
	 */
	public String getUserIdAlias() {
		return "uid";
	}

	/**
	 * @return the short name userKey is sent under
	 */
	public String getUserKeyAlias() {
		return "key";
	}

	/**
	 * @return the short name developId is sent under
	 */
	public String getDevelopIdAlias() {
		return "dev";
	}

	/**
	 * @return the hasLogin
	 */
	public boolean isHasLogin() {
		return hasLogin;
	}

	/**
	 * @param hasLogin
	 */
	public void setHasLogin(boolean hasLogin) {
		this.hasLogin = hasLogin;
	}

	/**
	 * @return the userId
	 */
	public Integer getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * @return the userKey
	 */
	public String getUserKey() {
		return userKey;
	}

	/**
	 * @param userKey
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	/**
	 * @return the developId
	 */
	public String getDevelopId() {
		return developId;
	}

	/**
	 * @param developId
	 */
	public void setDevelopId(String developId) {
		this.developId = developId;
	}
}
