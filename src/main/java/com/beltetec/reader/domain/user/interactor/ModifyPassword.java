/*
 * Contract for changing a password: a JSONObject reply, or a connection error that carries no
 * details.
 */
package com.beltetec.reader.domain.user.interactor;

import org.json.JSONObject;

public interface ModifyPassword {
	void execute(final Callback callback, String oldPassword,
			String newPassword);

	interface Callback {
		void onModifyCallback(JSONObject jsonObject);

		void onConnectionError();
	}
}
