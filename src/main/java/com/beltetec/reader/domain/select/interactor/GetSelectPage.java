/*
 * Contract for loading the featured page with no arguments; the result comes back through Callback
 * as a SelectPage or a Volley error.
 */
package com.beltetec.reader.domain.select.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.select.SelectPage;

/**
 * 推荐精选页面业务接口
 */
public interface GetSelectPage {
	
	interface Callback {
		void onSelectPageLoaded(SelectPage selectPage);
		void onConnectionError(VolleyError dataError);
	}
	
	void execute(GetSelectPage.Callback callback);

}
