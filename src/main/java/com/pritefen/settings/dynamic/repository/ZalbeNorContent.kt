/*
 * Root model with a title, a description and sections; @Keep stops shrinking from removing or
 * renaming it.
 */
package com.pritefen.settings.dynamic.repository

import androidx.annotation.Keep

@Keep
data class ZalbeNorContent(
    val title: String,
    val description: String,
    val sections: List<ZalbeNorSection>
)
