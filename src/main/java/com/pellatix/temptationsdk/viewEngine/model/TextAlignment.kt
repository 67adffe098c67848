package com.pellatix.temptationsdk.viewEngine.model

import android.view.Gravity

/**
 * Text alignment of a text view; alignment is the gravity set on the view.
 */
enum class TextAlignment(val alignment: Int) {
    left(Gravity.START or Gravity.CENTER_VERTICAL),
    center(Gravity.CENTER),
    right(Gravity.END or Gravity.CENTER_VERTICAL),
}
