package banner

import android.app.Activity
import android.widget.RelativeLayout
import com.bumptech.glide.c_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

object BannerAds {
    /** Puts a loading banner into layout when the ad network is "ADMOB". */
    fun show(activity: Activity, layout: RelativeLayout) {
        if (c_2.adNetwork != "ADMOB") return
        val adView = AdView(activity)
        adView.adUnitId = c_2.bannerAdUnitId
        adView.adSize = AdSize.BANNER
        layout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
