package com.lenovo.voice.exception;

/**
 * this exception is thrown when the api is used wrongly or the service can not be reached
 *
 */
public class LenovoVoiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * constructor function with the message of the error
	 * @param message
	 */
	public LenovoVoiceException(String message) {
		super(message);
	}
}
