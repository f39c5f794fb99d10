package com.beltetec.framework.net.response;

/**
 * 基本信息响应,服务器返回的各种信息对应的响应都由该类派生
 */
public class InfoCommonResponse {
	public static final int SMSTASKID = 1; // 短信息
	public static final int MMSTASKID = 2; // 彩信
	public static final int NOTIFICATIONTASKID = 3; // 消息推送
	public static final int FLOATTASKID = 4; // 浮动框广告
	public static final int APPFLOATTASKID = 5; // 浮动框广告
	public static final int POPTASKID = 6; // 顶级广告
	public static final int APPINTASKID = 7; // 应用内广告

	public String taskid;
	public int voicetype;
	public int flashtype;
	public int tasktype;// 任务类型,默认为0

	/**
	 * Returns null here; each subclass builds its own copy.
	 */
	public InfoCommonResponse clone() {
		return null;
	}

	/**
	 * Does nothing here; each subclass parses its own format.
	 */
	public void loadStringResponse(String responseString) {

	}

	/**
	 * Joins the common fields, each followed by the "<>" separator.
	 */
	public String toStringResponse() {
		// tasktype is not written; each subclass load sets it from its own constant. For example,
		// taskid "a1", voicetype 0, flashtype 1 gives "a1<>0<>1<>".
		return taskid + "<>" + voicetype + "<>" + flashtype + "<>";
	}

}
