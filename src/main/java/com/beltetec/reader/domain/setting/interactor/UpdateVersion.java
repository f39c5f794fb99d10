/*
 * Contract for checking for a version update: the Callback gets a VersionForUpdate, or the Volley
 * error on failure.
 */
package com.beltetec.reader.domain.setting.interactor;

import com.android.volley.VolleyError;
import com.beltetec.reader.domain.setting.VersionForUpdate;

public interface UpdateVersion {
    public interface Callback {

        public void onLaunchReportLoaded(VersionForUpdate version);

        public void onConnectionError(VolleyError error);
    }

    public void execute(Callback callback);
}
