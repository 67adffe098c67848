/*
 * Adds a check for whether a tab is REGION.
 */
package com.pritefen

fun MainTab.isRegion(): Boolean = this == MainTab.REGION
