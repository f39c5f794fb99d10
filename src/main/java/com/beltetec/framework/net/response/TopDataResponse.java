/*
 * Holds one top-ad task with four picture URL/action pairs and converts it to and from a
 * URL-encoded record of eighteen "<>"-joined fields: the common three, the four pairs, time, start
 * and end times, and four counters. As in the other timed responses, a real time value marks a
 * fixed schedule, and null, empty or the text null marks a range.
 */
package com.beltetec.framework.net.response;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class TopDataResponse extends InfoCommonResponse {

	public String picurl1;
	public String picaction1;
	public String picurl2;
	public String picaction2;
	public String picurl3;
	public String picaction3;
	public String picurl4;
	public String picaction4;
	public String time;
	public String timestart;
	public String timeend;
	public int clickCount;
	public int popCount;
	public int clicked;
	public int poped;

	public TopDataResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		TopDataResponse response = new TopDataResponse(this);
		response.picurl1 = picurl1;
		response.picaction1 = picaction1;
		response.picurl2 = picurl2;
		response.picaction2 = picaction2;
		response.picaction3 = picaction3;
		response.picurl3 = picurl3;
		response.picurl4 = picurl4;
		response.picaction4 = picaction4;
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
		// A null time serializes as the text null, which is why that text is treated as absent.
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
			// Pairs sit at indexes 3 to 10 (url, then action), times at 11 to 13 and counters at
			// 14 to 17; a bad counter stops parsing.
			String temps[] = s.split("<>");
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.POPTASKID;
			picurl1 = temps[3];
			picaction1 = temps[4];
			picurl2 = temps[5];
			picaction2 = temps[6];
			picurl3 = temps[7];
			picaction3 = temps[8];
			picurl4 = temps[9];
			picaction4 = temps[10];
			time = temps[11];
			timestart = temps[12];
			timeend = temps[13];
			clickCount = Integer.parseInt(temps[14]);
			popCount = Integer.parseInt(temps[15]);
			clicked = Integer.parseInt(temps[16]);
			poped = Integer.parseInt(temps[17]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toStringResponse() {
		String s;

		try {
			// Field order must match the indexes in loadStringResponse, or a reload will shift
			// every field.
			s = URLEncoder.encode(super.toStringResponse() + picurl1 + "<>"
					+ picaction1 + "<>" + picurl2 + "<>" + picaction2 + "<>"
					+ picurl3 + "<>" + picaction3 + "<>" + picurl4 + "<>"
					+ picaction4 + "<>" + time + "<>" + timestart + "<>"
					+ timeend + "<>" + clickCount + "<>" + popCount + "<>"
					+ clicked + "<>" + poped, "UTF-8");

		} catch (Exception e) {
			s = null;
			e.printStackTrace();
		}

		return s;
	}

}
