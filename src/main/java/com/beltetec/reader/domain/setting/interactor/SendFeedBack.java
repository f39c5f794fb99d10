/*
 * Contract for submitting a FeedBack: execute() takes the callback and the feedback, and the
 * Callback gets the JSON reply or a connection error.
 */
package com.beltetec.reader.domain.setting.interactor;

import com.beltetec.reader.domain.setting.FeedBack;

import org.json.JSONObject;

public interface SendFeedBack {
    public interface Callback {
    	
		public void onSendSucceed(JSONObject response);

        public void onConnectionError();
    }

    public void execute(Callback callback, FeedBack feedBack);
}
