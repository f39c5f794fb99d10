/*
 * Parses the id, contentId, device and msisdn query parameters of a download URL and compares two
 * URLs by them. Two URLs match when identical, or when this side has an id or contentId plus
 * device and msisdn and those values equal the other side's. parse returns null when parsing
 * throws.
 */
package com.beltetec.data;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlParams {
	public String url;
	public String id;
	public String contentId;
	public String device;
	public String msisdn;

	private UrlParams(String url) {
		this.url = url;
	}

	public static UrlParams parse(String url) {
		// 将地址变成可解析的网址
		try {
			Uri uri = Uri.parse(url);
			UrlParams params = new UrlParams(url);
			String contentId = uri.getQueryParameter("contentId");
			String id = uri.getQueryParameter("id");
			String device = uri.getQueryParameter("device");
			String msisdn = uri.getQueryParameter("msisdn");
			params.contentId = contentId;
			params.id = id;
			params.device = device;
			params.msisdn = msisdn;

			return params;
		} catch (Exception ex) {
			return null;
		}
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof UrlParams && object != null) {
		} else
			return false;

		if (this.url == null)
			return false;

		UrlParams other = (UrlParams) object;

		// Identical url strings match before any parameter is checked.
		if (this.url.equals(other.url))
			return true;

		// These lines copy this object's fields into locals, with null as "", but the other object's
		// fields are left as they are. A null there never equals "".
		String id = this.id == null ? "" : this.id;
		String contentId = this.contentId == null ? "" : this.contentId;
		String device = this.device == null ? "" : this.device;
		String msisdn = this.msisdn == null ? "" : this.msisdn;

		// Without an id or contentId, device and msisdn on this side, no parameter match is tried.
		if (TextUtils.isEmpty(id) && TextUtils.isEmpty(contentId))
			return false;

		if (TextUtils.isEmpty(device))
			return false;

		if (TextUtils.isEmpty(msisdn))
			return false;

		// id takes precedence and contentId is compared only when id is empty; e.g.
		// ?id=7&device=X&msisdn=1 on two different hosts match.
		if (TextUtils.isEmpty(id)) {
			return contentId.equals(other.contentId)
					&& device.equals(other.device)
					&& msisdn.equals(other.msisdn);
		}

		return id.equals(other.id) && device.equals(other.device)
				&& msisdn.equals(other.msisdn);
	}
}
