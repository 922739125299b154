// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt:
// it keeps the request configuration and completes its initialization at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private static RequestConfiguration requestConfiguration;

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once on the caller's thread; the library calls back when setup finishes.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
