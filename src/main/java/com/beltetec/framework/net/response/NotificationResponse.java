/*
 * Holds one push-notification task and converts it to and from a URL-encoded record of fourteen
 * "<>"-joined fields: the common three, then title, description, picture URL, action, time, start
 * and end times, and four counters. time decides the schedule: a real value means fixed time,
 * while null, empty or the text null means a range.
 */
package com.beltetec.framework.net.response;

import com.beltetec.framework.util.Logger;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class NotificationResponse extends InfoCommonResponse {

	public String pushtitle;
	public String pushDesc;
	public String picurl;
	public String taskaction;
	public String time;
	public String timestart;
	public String timeend;
	public int clickCount;
	public int popCount;
	public int clicked;
	public int poped;

	public NotificationResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		NotificationResponse response = new NotificationResponse(this);
		response.pushtitle = pushtitle;
		response.pushDesc = pushDesc;
		response.picurl = picurl;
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
		// The text "null" counts as missing because a null time is written as null when the record
		// is built.
		if (time != null && !time.equals("") && !time.equalsIgnoreCase("null")) {

			return true;
		}
		return false;
	}

	public boolean isRangeTime() {

		// Logs all three time fields before deciding, so range checks can be traced.
		Logger.debug("NotificationPushResponse", "isFixedTime_time=" + time + ",timestart="
				+ timestart + ",timeend=" + timeend);

		if (time == null || time.equals("") || time.equalsIgnoreCase("null")) {

			return true;
		}
		return false;
	}

	@Override
	public void loadStringResponse(String responseString) {
		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// Indexes 3 to 9 are strings and 10 to 13 are parsed as ints; a parse failure leaves
			// later fields with their old values.
			String temps[] = s.split("<>");
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.NOTIFICATIONTASKID;
			pushtitle = temps[3];
			pushDesc = temps[4];
			picurl = temps[5];
			taskaction = temps[6];
			time = temps[7];
			timestart = temps[8];
			timeend = temps[9];
			clickCount = Integer.parseInt(temps[10]);
			popCount = Integer.parseInt(temps[11]);
			clicked = Integer.parseInt(temps[12]);
			poped = Integer.parseInt(temps[13]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toStringResponse() {
		String s;

		try {
			// Field order here must match the indexes in loadStringResponse, or a reload will
			// shift every field.
			s = URLEncoder.encode(super.toStringResponse() + pushtitle + "<>"
					+ pushDesc + "<>" + picurl + "<>" + taskaction + "<>"
					+ time + "<>" + timestart + "<>" + timeend + "<>"
					+ clickCount + "<>" + popCount + "<>" + clicked + "<>"
					+ poped, "UTF-8");

		} catch (Exception e) {
			s = null;
			e.printStackTrace();
		}

		return s;
	}

}
