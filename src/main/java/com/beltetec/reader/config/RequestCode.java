package com.beltetec.reader.config;

public class RequestCode {

	/**
	 * 291 fits the 16-bit limit Android puts on fragment request codes.
	 */
	public static final int REQUEST_CODE_PICK_OR_TAKE_PICTURE= 291;//从相册中选取 或则 拍摄头像

}
