/*
 * The loaded ad is never stored: it is shown on the passed activity straight from the load
 * callback, so each call makes one request and shows at most one ad, and a failed load is only
 * logged.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Loads an app-open ad and shows it once loaded. */
object AdmobOpenAd {
    fun load(activity: Activity, adUnitId: String) {
        AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) = ad.show(activity)

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("AdmobOpenAd", error.message)
            }
        })
    }
}
