// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not rebuilt:
// the state of an initialization.
package com.google.android.gms.ads.initialization;

/**
 * Has no members; the library's has getAdapterStatusMap.
 */
public interface InitializationStatus {
}
