// Stand-in for com.google.android.gms.ads.AdSize of play-services-ads (its classes are not served).
package com.google.android.gms.ads

data class AdSize(val width: Int, val height: Int)
