/*
 * Loads an interstitial ad built from the given keywords and publishes it through a shared
 * property once the SDK calls back. Until that callback, and after any failed load, the property
 * is null.
 */
package ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object AdmobInterstitial {
    /** The loaded interstitial, null until one loads. */
    var interstitialAd: InterstitialAd? = null

    fun load(activity: Activity, adUnitId: String, vararg keywords: String) {
        val request = AdRequest.Builder()
        for (keyword in keywords) request.addKeyword(keyword)
        InterstitialAd.load(activity, adUnitId, request.build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // Clearing here means a failed reload also drops an ad loaded earlier, so readers
                // see null rather than an old ad.
                interstitialAd = null
                Log.e("AdmobInterstitial", error.message)
            }
        })
    }
}
