// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// activation of the SDK, which must precede any ad session.
package com.iab.omid.library.pellatix

import android.content.Context

object Omid {
    @Volatile
    private var active = false

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun isActive(): Boolean = active
}
