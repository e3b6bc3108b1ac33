/*
 * Stand-in for the InMobi ad SDK, which no registry here serves: initialization always completes
 * at once and nothing goes over the network.
 */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {

    /**
     * The account ID is ignored here, while the SDK can report an error.
     */
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        listener.onInitializationComplete(null);
    }
}
