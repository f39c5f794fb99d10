/*
 * Holds three distinct integer error codes, one of which marks a login requirement.
 */
package com.beltetec.reader.config;

public class ErrorCode {

	public static final int ERR_NEED_LOGIN = 100;
	public static final int ERR_JSON_PARSE_ERROR = 64;// json解析失败
	public static final int ERROR_VIDEO_NOT_FOUND = 16;// 视频文件找不到

}
