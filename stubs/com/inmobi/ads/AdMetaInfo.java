/*
 * Stand-in for the InMobi ad SDK's ad details (see InMobiInterstitial).
 */
package com.inmobi.ads;

public class AdMetaInfo {

    /** The stand-in holds no auction, so no ad has a bid. */
    public double getBid() {
        return 0;
    }
}
