/*
 * Contract for the launch report request: the Callback receives the resulting Setting on success
 * or the Volley error on failure.
 */
package com.beltetec.reader.domain.setting.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.Setting;

public interface LaunchReport {
    public interface Callback {

        public void onLaunchReportLoaded(Setting setting);

        public void onConnectionError(VolleyError error);
    }

    public void execute(Callback callback);
}
