/* Stand-in for the push services' SDK: no push server can be reached here. */
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void setNotificationSmallIcon(int iconId) {
    }

    /** Registration always fails, as no push server is reachable. */
    public void register(Context context, String appKey, String appSecret, CommonCallback callback) {
        callback.onFailed("NETWORK_UNAVAILABLE", "no push server can be reached");
    }
}
