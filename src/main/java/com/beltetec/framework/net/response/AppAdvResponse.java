/*
 * Holds one app-floating-ad task in public fields and converts it to and from a URL-encoded record
 * whose fields are joined by "<>". toStringResponse writes the parent's three common fields, then
 * the ad fields, a whitelist count and key/value pairs. loadStringResponse reads the same
 * positions back and sets tasktype to the app-float id. clone and equals work field by field.
 */
package com.beltetec.framework.net.response;

import com.beltetec.framework.util.Logger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AppAdvResponse extends InfoCommonResponse {

	public String advurl;
	public String timestart;
	public String timeend;
	public int popcount;
	public int showcount;
	public String taskaction;
	/**
	 * Keeps WhiteEntry objects in record order; the constructor and each load replace it with a
	 * new empty list.
	 */
	public ArrayList whitelist = null;

	public static final class WhiteEntry {
		public String key;
		public String value;

		@Override
		public final boolean equals(Object obj) {
			if (obj instanceof WhiteEntry) {
				WhiteEntry entry = (WhiteEntry) obj;
				// Key and value both compare ignoring case, so "Com.App" matches "com.app".
				if (value.equalsIgnoreCase(entry.value)
						&& key.equalsIgnoreCase(entry.key)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Only the four common fields come from base; the ad fields keep their defaults.
	 */
	public AppAdvResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
		whitelist = new ArrayList();
	}

	public InfoCommonResponse clone() {
		AppAdvResponse response = new AppAdvResponse(this);
		response.advurl = advurl;
		response.timestart = timestart;
		response.timeend = timeend;
		response.popcount = popcount;
		response.showcount = showcount;
		response.taskaction = taskaction;
		// The list reference is shared, so an entry added through the clone also shows up in this
		// object.
		response.whitelist = whitelist;
		return response;
	}

	@Override
	public void loadStringResponse(String responseString) {
		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// Decoded "t1<>0<>1<>3<>2<>u<>s<>e<>a<>1<>k<>v" gives taskid t1, popcount 3, showcount
			// 2 and one entry k/v; the -1 limit keeps empty trailing fields, so indexes stay
			// fixed.
			String temps[] = s.split("<>", -1);
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.APPFLOATTASKID;

			popcount = Integer.parseInt(temps[3]);
			showcount = Integer.parseInt(temps[4]);
			advurl = temps[5];
			timestart = temps[6];
			timeend = temps[7];
			taskaction = temps[8];

			int i = 9;
			int count;
			whitelist = new ArrayList();
			// A malformed whitelist section is ignored; the entries read so far are kept
			try {
				count = Integer.parseInt(temps[i++]);

				for (int j = 0; j < count; j++) {
					WhiteEntry entry = new WhiteEntry();
					entry.key = temps[i++];
					entry.value = temps[i++];
					whitelist.add(entry);
				}
			} catch (Exception e) {
			}

		} catch (Exception e) {
			// After a failure here, fields assigned before it keep their new values and the rest
			// keep their old ones.
			e.printStackTrace();
		}

	}

	@Override
	public String toStringResponse() {

		String result = null;
		try {
			// A null string field is written as the text null; the size written here is the count
			// the loader reads at index 9.
			result = super.toStringResponse() + popcount + "<>" + showcount
					+ "<>" + advurl + "<>" + timestart + "<>" + timeend + "<>"
					+ taskaction + "<>" + whitelist.size();

			for (int i = 0; i < whitelist.size(); i++) {
				result = result + "<>" + ((WhiteEntry) whitelist.get(i)).key
						+ "<>" + ((WhiteEntry) whitelist.get(i)).value;
			}
			// Encoded so that loadStringResponse can decode it.
			result = URLEncoder.encode(result, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Both records are built and logged before comparing, so every call encodes both objects.
		AppAdvResponse source = (AppAdvResponse) obj;
		Logger.info("AppAdvResponse.equals()",
				"obj.toStringResponse():" + source.toStringResponse());
		Logger.info("AppAdvResponse.equals()",
				"source.toStringResponse():" + this.toStringResponse());

		// Strings compare ignoring case; showcount and tasktype take no part.
		return (advurl.equalsIgnoreCase(source.advurl)
				&& timestart.equalsIgnoreCase(source.timestart)
				&& timeend.equalsIgnoreCase(source.timeend)
				&& popcount == source.popcount
				&& taskaction.equalsIgnoreCase(source.taskaction)
				&& isEqulse(whitelist, source.whitelist)&& taskid.equalsIgnoreCase(source.taskid)
				&& voicetype== source.voicetype && flashtype== source.flashtype);
	}

	/**
	 * Entries are compared pairwise by position, so the same entries in another order count as
	 * different; a size mismatch returns false at once.
	 */
	private boolean isEqulse(ArrayList list1, ArrayList list2) {
		boolean result = false;
		if (list1.size() != list2.size()) {
			Logger.info("AppAdvResponseisEqulse()", "false");
			return result;
		}
		for (int i = 0; i < list1.size(); i++) {
			if (!((WhiteEntry) list1.get(i)).equals(list2.get(i))) {
				Logger.info("AppAdvResponseisEqulse()", "false");
				return result;
			}
		}
		Logger.info("AppAdvResponseisEqulse()", "true");
		result = true;
		return result;
	}

}
