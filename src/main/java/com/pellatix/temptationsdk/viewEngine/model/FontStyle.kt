package com.pellatix.temptationsdk.viewEngine.model

import android.graphics.Typeface

/**
 * Values of Font.androidFontStyle, with the Typeface style each one stands for.
 */
enum class FontStyle(val style: Int) {
    normal(Typeface.NORMAL),
    bold(Typeface.BOLD),
    italic(Typeface.ITALIC),
    boldItalic(Typeface.BOLD_ITALIC),
}
