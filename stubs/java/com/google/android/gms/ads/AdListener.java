/* Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: it loads no ad. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
