/*
 * Three non-null strings, and @Keep stops shrinkers from removing or renaming the class.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class Header(
    val text: String,
    val textColor: String,
    val backgroundColor: String
)
