package com.bumptech.glide

/** The app's settings. */
object c_2 {
    /** Ad network: "ADMOB" runs consent and ads. */
    var l = "ADMOB"

    /** Banner, interstitial and app-open ad units (the ads SDK's public sample units). */
    var m = "ca-app-pub-3940256099942544/6300978111"
    var n = "ca-app-pub-3940256099942544/1033173712"
    var p = "ca-app-pub-3940256099942544/9257395921"
    var v = "1"

    /** The interstitial's ad keywords. */
    var w = "pink"
    var x = "wallpaper"
    var y = "girly"
    var z = "background"
    var A = "hd"

    /** "1" opens the address C instead of this app. */
    var B = "0"
    var C = "https://example.com/"

    /** Menu: "2" and "3" pick the shorter menus. */
    var E = "1"
    var F = 0
}
