/*
 * Carries a style's type and two color strings, and packs them into a Bundle keyed by property
 * name.
 */
package com.zenvafen.core.model.data

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
data class Style(
    val type: String,
    val textColor: String,
    val backgroundColor: String,
) {
    fun toBundle(): Bundle {
        return bundleOf(
            "type" to type,
            "textColor" to textColor,
            "backgroundColor" to backgroundColor,
        )
    }
}
