package com.bumptech.glide

/** The app's settings. */
object c_2 {
    /** Ad network: "ADMOB" runs consent and ads. */
    var adNetwork = "ADMOB"

    /** Banner, interstitial and app-open ad units (the ads SDK's public sample units). */
    var bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111"
    var interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712"
    var openAdUnitId = "ca-app-pub-3940256099942544/9257395921"
    var v = "1"

    /** The interstitial's ad keywords. */
    var keyword1 = "pink"
    var keyword2 = "wallpaper"
    var keyword3 = "girly"
    var keyword4 = "background"
    var keyword5 = "hd"

    /** "1" opens redirectUrl instead of this app. */
    var redirect = "0"
    var redirectUrl = "https://example.com/"

    /** Menu: "2" and "3" pick the shorter menus. */
    var menuType = "1"
    var settingsId = 0
}
