// Stand-in for the ads SDK's app-open ad (see ../Ads.kt): show() only logs.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.deliver

/**
 * show() only logs the unit id, where the SDK displays the ad.
 */
class AppOpenAd private constructor(val adUnitId: String) {
    fun show(activity: Activity) {
        Log.i("AppOpenAd", "shown: $adUnitId")
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            deliver(adUnitId, callback) { AppOpenAd(adUnitId) }
    }
}
