/*
 * Leaves the common data settings builder unchanged, keeping module defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataSettings

internal object CommonDataConfigurer : (AmaliaCommonDataSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaCommonDataSettings.Builder) {}
}
