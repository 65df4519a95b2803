// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: only the members that
// MainActivity calls, and no ad service. A loaded ad, once shown, closes itself on the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdClosed() {}
}

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var loaded = false

    fun loadAd(request: AdRequest) {
        // Marks the ad loaded at once; the real SDK fetches asynchronously and reports through
        // onAdLoaded.
        loaded = true
    }

    fun isLoaded() = loaded

    /** Posted rather than called, as a person closes the ad later: the caller sets its listener after show(). */
    fun show() {
        loaded = false
        Handler(Looper.getMainLooper()).post { adListener?.onAdClosed() }
    }
}
