// Stand-in for com.google.android.gms.ads.LoadAdError of play-services-ads (its classes are not served).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String = "com.google.android.gms.ads") {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
