/*
 * Holds one short-message task and converts it to and from a URL-encoded record: the three common
 * fields, then sender, text and time joined by "<>". Loading sets tasktype to the SMS id.
 */
package com.beltetec.framework.net.response;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class SmResponse extends InfoCommonResponse {

	public String smssender;
	public String smsinfo;
	public String time;

	public SmResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		SmResponse response = new SmResponse(this);
		response.smssender = smssender;
		response.smsinfo = smsinfo;
		response.time = time;
		return response;
	}

	@Override
	public void loadStringResponse(String responseString) {

		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// "t<>0<>0<>me<>hi<>" gives sender me, text hi and an empty time; the -1 limit keeps
			// that empty last field.
			String temps[] = s.split("<>", -1);
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.SMSTASKID;
			smssender = temps[3];
			smsinfo = temps[4];
			time = temps[5];
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String toStringResponse() {
		String s;

		try {
			s = URLEncoder.encode(super.toStringResponse() + smssender + "<>"
					+ smsinfo + "<>" + time, "UTF-8");

		} catch (Exception e) {
			// Returns null on an encoding failure.
			s = null;
			e.printStackTrace();
		}

		return s;
	}

}
