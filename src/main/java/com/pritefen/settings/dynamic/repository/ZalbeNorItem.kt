/*
 * One entry with a title, a link and an authRequired flag.
 */
package com.pritefen.settings.dynamic.repository

import androidx.annotation.Keep

@Keep
data class ZalbeNorItem(
    val title: String,
    val link: String,
    val authRequired: Boolean
)
