/*
 * Display helpers for converting density-independent units to pixels.
 */
package com.pellatix.temptationsdk.viewEngine.base

import android.content.res.Resources
import android.util.TypedValue

internal object Utils {

    interface Display {
        companion object {
            fun convertToPx(resources: Resources, value: Int): Int {
                // Multiplies by the screen density and truncates: 10 dp at density 2.625 gives
                // 26.25, returned as 26.
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
                ).toInt()
            }
        }
    }

}
