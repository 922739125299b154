// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt:
// the callbacks of a shown ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
