/*
 * Holds terms-of-use content as HTML; @Keep stops shrinking from removing or renaming it.
 */
package com.pritefen.settings

import androidx.annotation.Keep

@Keep
data class TermOfUse(
    val html: String
)
