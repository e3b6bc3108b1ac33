/*
 * Stand-in for the InMobi ad SDK's initialization callback (see InMobiSdk).
 */
package com.inmobi.sdk;

public interface SdkInitializationListener {

    /** Called with null when initialization succeeded, else with the reason it failed. */
    void onInitializationComplete(Error error);
}
