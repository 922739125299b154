/*
 * Initializes the Google Mobile Ads SDK with the given activity; it keeps no state of its own.
 */
package pelviro.officeworkout.helpers;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK for the app.
 */
public class AdsHelper {

    public static void init(Activity activity) {
        MobileAds.initialize(activity);
    }
}
