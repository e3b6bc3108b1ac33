/*
 * Stand-in for the InMobi ad SDK's failure report of an ad request (see InMobiInterstitial).
 */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
