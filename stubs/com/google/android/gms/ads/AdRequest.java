// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt:
// a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
