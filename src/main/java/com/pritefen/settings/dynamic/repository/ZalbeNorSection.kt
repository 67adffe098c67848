/*
 * Named group of items; ZalbeNorContent holds a list of these.
 */
package com.pritefen.settings.dynamic.repository

import androidx.annotation.Keep

@Keep
data class ZalbeNorSection(
    val title: String,
    val items: List<ZalbeNorItem>
)
