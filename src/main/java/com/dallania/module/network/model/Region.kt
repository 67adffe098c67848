/*
 * Pairs an optional region name with an optional URL.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

@Keep
data class Region(val name: String? , val url: String?)
