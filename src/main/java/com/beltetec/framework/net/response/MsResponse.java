/*
 * Holds one multimedia-message task and converts it to and from a URL-encoded record: the three
 * common fields, then sender, subject, URL and time, joined by "<>". Loading sets tasktype to the
 * MMS id, whatever the record holds.
 */
package com.beltetec.framework.net.response;

import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 彩信
 */
public class MsResponse extends InfoCommonResponse {

	public String mmssender;
	public String mmssubject;
	public String mmsurl;
	public String time;

	public MsResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		MsResponse response = new MsResponse(this);
		response.mmssender = mmssender;
		response.mmssubject = mmssubject;
		response.mmsurl = mmsurl;
		response.time = time;
		return response;
	}

	@Override
	public void loadStringResponse(String responseString) {
		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// "t<>1<>0<>me<>hi<>u<>" gives sender me, subject hi, URL u and an empty time, which
			// the -1 limit keeps.
			String temps[] = s.split("<>", -1);
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.MMSTASKID;
			mmssender = temps[3];
			mmssubject = temps[4];
			mmsurl = temps[5];
			time = temps[6];
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String toStringResponse() {
		String s;

		try {
			s = URLEncoder.encode(super.toStringResponse() + mmssender + "<>"
					+ mmssubject + "<>" + mmsurl + "<>" + time, "UTF-8");

		} catch (Exception e) {
			// A failed encode returns null.
			s = null;
			e.printStackTrace();
		}

		return s;
	}

}
