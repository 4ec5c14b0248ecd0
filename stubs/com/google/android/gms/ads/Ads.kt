// Stand-in for Google's mobile ads SDK (play-services-ads), which no registry here serves: the
// calls this app makes, with the SDK's names. A load succeeds unless the ad unit id is empty.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete(object : InitializationStatus {})
}

class AdRequest private constructor(val keywords: Set<String>) {
    class Builder {
        private val keywords = LinkedHashSet<String>()

        fun addKeyword(keyword: String) = apply { keywords.add(keyword) }

        fun build() = AdRequest(keywords)
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

class LoadAdError(val message: String)

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

internal fun <AdT> deliver(adUnitId: String, callback: AdLoadCallback<AdT>, ad: () -> AdT) =
    if (adUnitId.isEmpty()) callback.onAdFailedToLoad(LoadAdError("Invalid request: no ad unit id"))
    else callback.onAdLoaded(ad())

/** A banner: once loaded, a solid bar with the word "Ad". */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adSize = AdSize.BANNER

    fun loadAd(request: AdRequest) = deliver(adUnitId, object : AdLoadCallback<AdView>() {
        override fun onAdLoaded(ad: AdView) {
            val bar = TextView(context)
            bar.text = "Ad"
            bar.gravity = Gravity.CENTER
            bar.setTextColor(Color.WHITE)
            bar.setBackgroundColor(Color.DKGRAY)
            val density = resources.displayMetrics.density
            addView(bar, LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)))
        }
    }) { this }
}
