/*
 * Holds one in-app ad task carrying either a picture list or a word list, and converts it to and
 * from a URL-encoded "<>"-joined record. After the common fields and the two times, a type flag
 * ("0" for pictures, "1" for words) and a count lead the pairs. isAppinPic and isBuildinWords
 * report which list is present by checking it for null.
 */
package com.beltetec.framework.net.response;

import com.beltetec.framework.util.Logger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AppinResponse extends InfoCommonResponse {

	public String timestart;
	public String timeend;

	public static final class WordEntry {
		public String word;
		public String meaning;
	}

	public static final class PicEntry {
		public String label;
		public String url;
	}

	/**
	 * Stays null unless a type "0" record is loaded or a list is assigned; isAppinPic depends on
	 * that null.
	 */
	public ArrayList appinPicurl = null;
	public ArrayList buildinwords = null;

	public AppinResponse(InfoCommonResponse base) {
		flashtype = base.flashtype;
		taskid = base.taskid;
		tasktype = base.tasktype;
		voicetype = base.voicetype;
	}

	public InfoCommonResponse clone() {
		AppinResponse response = new AppinResponse(this);
		response.timestart = timestart;
		response.timeend = timeend;
		// Both lists are shared with the clone, not copied.
		response.appinPicurl = appinPicurl;
		response.buildinwords = buildinwords;
		return response;
	}

	public boolean isAppinPic() {
		if (appinPicurl != null) {
			return true;
		}
		return false;
	}

	public boolean isBuildinWords() {
		if (buildinwords != null) {
			return true;
		}
		return false;
	}

	@Override
	public void loadStringResponse(String responseString) {
		try {
			String s = URLDecoder.decode(responseString, "UTF-8");
			// "t<>0<>0<>s<>e<>0<>2<>u1<>l1<>u2<>l2" yields two PicEntry objects, each read as url,
			// then label.
			String temps[] = s.split("<>", -1);
			taskid = temps[0];
			voicetype = Integer.parseInt(temps[1]);
			flashtype = Integer.parseInt(temps[2]);
			tasktype = InfoCommonResponse.APPINTASKID;
			timestart = temps[3];
			timeend = temps[4];
			String type = temps[5];
			int count = Integer.parseInt(temps[6]);
			int m = 7;
			// Any type other than "0" or "1" creates no list, so both keep their previous values.
			if (type.equals("0")) {
				appinPicurl = new ArrayList();
				for (int i = 0; i < count; i++) {
					PicEntry entry = new PicEntry();
					entry.url = temps[m++];
					entry.label = temps[m++];
					appinPicurl.add(entry);
				}

			} else if (type.equals("1")) {
				buildinwords = new ArrayList();
				for (int i = 0; i < count; i++) {
					WordEntry entry = new WordEntry();
					entry.word = temps[m++];
					entry.meaning = temps[m++];
					buildinwords.add(entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toStringResponse() {
		String s = null;
		try {
			String result = super.toStringResponse();
			result += timestart + "<>" + timeend;
			int m = 0;
			if (appinPicurl != null) {
				// The 0 flag and the size are written in the positions the loader reads at indexes
				// 5 and 6.
				result += "<>" + 0 + "<>" + appinPicurl.size();
				for (int i = 0; i < appinPicurl.size(); i++) {
					result += "<>"
							+ ((PicEntry) appinPicurl.get(m)).url
							+ "<>"
							+ ((PicEntry) appinPicurl.get(m)).label;
					m++;
				}
			}
			if (buildinwords != null) {
				result += "<>" + 1 + "<>" + buildinwords.size();

				for (int i = 0; i < buildinwords.size(); i++) {
					result += "<>"
							+ ((WordEntry) buildinwords.get(i)).word
							+ "<>"
							+ ((WordEntry) buildinwords.get(i)).meaning;
				}
			}

			// The plain record is logged before encoding; if encoding fails, s stays null.
			Logger.debug("AppinResponse", result);
			s = URLEncoder.encode(result, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}
}
