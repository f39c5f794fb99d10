/*
 * Holds one floating-ad task and converts it to and from a URL-encoded record of twelve
 * "<>"-joined fields: the three common ones, then picture URL, action, times and four counters. A
 * non-empty time that isn't "null" marks a fixed time, and otherwise the ad uses a range;
 * isFixedTime and isRangeTime always give opposite answers.
 */
package com.beltetec.framework.net.response;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class FloatResponse extends InfoCommonResponse {

	public String advPicurl;
	public String taskaction;
	public String time;
	public String timestart;
	public String timeend;
	public int clickCount;
	public int popCount;
	public int clicked;
	public int poped;

	public FloatResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		FloatResponse response = new FloatResponse(this);
		response.advPicurl = advPicurl;
		response.taskaction = taskaction;
		response.time = time;
		response.timestart = timestart;
		response.timeend = timeend;
		response.clickCount = clickCount;
		response.popCount = popCount;
		response.clicked = clicked;
		response.poped = poped;
		return response;
	}

	public boolean isFixedTime() {
		// A null time is serialized as the text null, so after a reload that text counts as no
		// time.
		if (time != null && !time.equals("") && !time.equalsIgnoreCase("null")) {
			return true;
		}
		return false;
	}

	public boolean isRangeTime() {
		if (time == null || time.equals("") || time.equalsIgnoreCase("null")) {

			return true;
		}
		return false;
	}

	@Override
	public void loadStringResponse(String responseString) {
		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// Fields are read by position: 3 to 7 are strings and 8 to 11 are the counters; a
			// missing or non-numeric counter stops parsing, and fields assigned so far keep their
			// values.
			String temps[] = s.split("<>");
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.FLOATTASKID;
			advPicurl = temps[3];
			taskaction = temps[4];
			time = temps[5];
			timestart = temps[6];
			timeend = temps[7];
			clickCount = Integer.parseInt(temps[8]);
			popCount = Integer.parseInt(temps[9]);
			clicked = Integer.parseInt(temps[10]);
			poped = Integer.parseInt(temps[11]);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String toStringResponse() {
		String s;

		try {
			s = URLEncoder.encode(super.toStringResponse() + advPicurl + "<>"
					+ taskaction + "<>" + time + "<>" + timestart + "<>"
					+ timeend + "<>" + clickCount + "<>" + popCount + "<>"
					+ clicked + "<>" + poped, "UTF-8");

		} catch (Exception e) {
			// Callers get null instead of a partly encoded record.
			s = null;
			e.printStackTrace();
		}

		return s;
	}

}
