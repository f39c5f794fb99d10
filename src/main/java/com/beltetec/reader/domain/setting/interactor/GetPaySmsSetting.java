/*
 * Contract for loading the pay SMS setting; the Callback gets either the JSON response or a
 * connection error.
 */
package com.beltetec.reader.domain.setting.interactor;

import org.json.JSONObject;

public interface GetPaySmsSetting {
    public interface Callback {
    	
		public void onPaySmsSettingLoaded(JSONObject response);

        public void onConnectionError();
    }

    public void execute(Callback callback);
}
