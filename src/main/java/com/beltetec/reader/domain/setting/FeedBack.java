package com.beltetec.reader.domain.setting;

/**
 * Feedback text to send (funid 45). phone_number and qq are optional and left out of the request
 * when null.
 */
public class FeedBack {

	private String content;
	private String phone_number;
	private String qq;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public void setPhone_number(String phone_number) {
		this.phone_number = phone_number;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}
}
