// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest of play-services-ads (classes not served).
package com.google.android.gms.ads.admanager

import com.google.android.gms.ads.AdRequest

class AdManagerAdRequest private constructor(builder: Builder) : AdRequest(builder) {
    class Builder : AdRequest.Builder<Builder>() {
        fun build(): AdManagerAdRequest = AdManagerAdRequest(this)
    }
}
