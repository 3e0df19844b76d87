/*
 * Holds the fields of one voice request as a mutable bean. Plain fields are stored as given.
 * Enum-typed setters translate their argument through LenovoVoiceConstants maps, so the matching
 * getters return the mapped strings rather than the enums. Each field also has an alias method
 * that returns a short fixed key. Voice data is stored with a four-byte header in front of it.
 */
package com.lenovo.voice.entity;

import com.lenovo.voice.utils.LenovoVoiceConstants;

/**
 * this class is the parameter entity which used to post by http
 *
 */
public class LenovoVoice {
	/**
	 * user client system
	 */
	private String clientSystem;
	/**
	 * user device type
	 */
	private String deviceType;
	/**
	 * user client version
	 */
	private String clientVersion;
	/**
	 * user device id
	 */
	private String deviceId;
	/**
	 * user application package name
	 */
	private String appPackageName;
	/**
	 * user start time
	 */
	private Long startTimeStamp;
	/**
	 * the voice domain
	 */
	private String sessionDomain;
	/**
	 * the result value limit
	 */
	private String resultValueLimit;
	/**
	 * the scenario
	 */
	private String scenario;
	/**
	 * user net type
	 */
	private String netType;
	/**
	 * user audio encode
	 */
	private String audioEncode;
	/**
	 * user audio format
	 */
	private String audioFormat;
	/**
	 * session id
	 */
	private Long sessionId;
	/**
	 * package id
	 */
	private Integer packageId;
	/**
	 * if this package is the last package
	 */
	private Integer isLastPackage;
	/**
	 * voice data
	 */
	private byte[] voiceData;
	/**
	 * the session mode
	 */
	private Boolean sessionMode;
	
	/**
	 * Each alias method returns a constant three- or four-letter key and reads no field state, so
	 * the key is the same for every instance.
	 */
	public String getClientSystemAlias(){
		return "cpf";
	}
	
	public String getDeviceTypeAlias(){
		return "dtp";
	}
	
	public String getClientVersionAlias(){
		return "ver";
	}
	
	public String getDeviceIdAlias(){
		return "did";
	}
	
	public String getAppPackageNameAlias(){
		return "app";
	}
	
	public String getStartTimeStampAlias(){
		return "stm";
	}
	
	public String getSessionDomainAlias(){
		return "vdm";
	}
	
	public String getResultValueLimitAlias(){
		return "rvr";
	}
	
	public String getScenarioAlias(){
		return "sce";
	}
	
	public String getNetTypeAlias(){
		return "ntt";
	}
	
	public String getAudioEncodeAlias(){
		return "aue";
	}
	
	public String getAudioFormatAlias(){
		return "auf";
	}
	
	public String getSessionIdAlias(){
		return "ixid";
	}
	
	
	public String getPackageIdAlias(){
		return "pidx";
	}
	
	public String getIsLastPackageAlias(){
		return "over";
	}
	
	public String getSessionModeAlias(){
		return "ssm";
	}
	
	/**
	 * The object fields are boxed types or references, so any field that has not been set reads
	 * back as null.
	 */
	public String getClientSystem() {
		return clientSystem;
	}
	public void setClientSystem(String clientSystem) {
		this.clientSystem = clientSystem;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getAppPackageName() {
		return appPackageName;
	}
	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
	public Long getStartTimeStamp() {
		return startTimeStamp;
	}
	public void setStartTimeStamp(Long startTimeStamp) {
		this.startTimeStamp = startTimeStamp;
	}
	public String getSessionDomain() {
		return sessionDomain;
	}
	/**
	 * The enum is looked up in sessionDomainMap and only the resulting string is kept; if the map
	 * has no entry for the argument, the field becomes null.
	 */
	public void setSessionDomain(LenovoVoiceConstants.SessionDomain sessionDomain) {
		this.sessionDomain = LenovoVoiceConstants.sessionDomainMap.get(sessionDomain);
	}
	public String getResultValueLimit() {
		return resultValueLimit;
	}
	public void setResultValueLimit(String resultValueLimit) {
		this.resultValueLimit = resultValueLimit;
	}
	public String getScenario() {
		return scenario;
	}
	/**
	 * As with session domain, only the string from scenarioMap is stored, and getScenario returns
	 * that string.
	 */
	public void setScenario(LenovoVoiceConstants.Scenario scenario) {
		this.scenario = LenovoVoiceConstants.scenarioMap.get(scenario);
	}
	public String getNetType() {
		return netType;
	}
	public void setNetType(String netType) {
		this.netType = netType;
	}
	public String getAudioEncode() {
		return audioEncode;
	}
	/**
	 * Stores the string mapped from the enum by audioEncodeMap; an unmapped value leaves the field
	 * null.
	 */
	public void setAudioEncode(LenovoVoiceConstants.AudioEncode audioEncode) {
		this.audioEncode = LenovoVoiceConstants.audioEncodeMap.get(audioEncode);
	}
	public String getAudioFormat() {
		return audioFormat;
	}
	/**
	 * Stores the string mapped from the enum by audioFormatMap, so getAudioFormat returns that
	 * string and not the enum.
	 */
	public void setAudioFormat(LenovoVoiceConstants.AudioFormat audioFormat) {
		this.audioFormat = LenovoVoiceConstants.audioFormatMap.get(audioFormat);
	}
	public Long getSessionId() {
		return sessionId;
	}
	public void setSessionId(Long sessionId) {
		this.sessionId = sessionId;
	}
	public Integer getPackageId() {
		return packageId;
	}
	public void setPackageId(Integer packageId) {
		this.packageId = packageId;
	}
	public Integer getIsLastPackage() {
		return isLastPackage;
	}
	public void setIsLastPackage(Integer isLastPackage) {
		this.isLastPackage = isLastPackage;
	}
	public byte[] getVoiceData() {
		return voiceData;
	}
	/**
	 * A null argument fails with a NullPointerException when its length is read. Passing in the
	 * result of getVoiceData would add a second header, because that result already carries one.
	 */
	public void setVoiceData(byte[] voiceData) {
		// the stored data starts with a 4-byte header {5, 0, 0, 0}
		byte[] pre = new byte[] {0x05, 0x00, 0x00, 0x00};
		// The array is sized for the header plus the audio, so 320 input bytes give a 324-byte
		// array.
		byte[] result = new byte[voiceData.length + pre.length];
		System.arraycopy(pre, 0, result, 0, pre.length);
		// The audio is copied starting at index 4, just after the header, so 320 input bytes
		// occupy indices 4 to 323.
		System.arraycopy(voiceData, 0, result, pre.length, voiceData.length); 
		// Only the new array is kept, so later changes to the caller's array do not reach the
		// stored data.
		this.voiceData = result;
	}
	public Boolean getSessionMode() {
		return sessionMode;
	}
	public void setSessionMode(Boolean sessionMode) {
		this.sessionMode = sessionMode;
	}
	
}
