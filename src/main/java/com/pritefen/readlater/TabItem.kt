/*
 * Pairs a tab's title string resource with the composable screen it shows.
 */
package com.pritefen.readlater

import androidx.compose.runtime.Composable

data class TabItem(
    val title: Int,
    val screen: @Composable () -> Unit,
)
