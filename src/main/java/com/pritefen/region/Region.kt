/*
 * Region model whose active flag defaults to false; @Keep exempts it from shrinking.
 */
package com.pritefen.region

import androidx.annotation.Keep

@Keep
data class Region(val name: String, val key: String, val active: Boolean = false)
