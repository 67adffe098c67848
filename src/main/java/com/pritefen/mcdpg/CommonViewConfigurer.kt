/*
 * Leaves the common view settings builder unchanged, keeping module defaults.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewSettings

internal object CommonViewConfigurer : (AmaliaCommonViewSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaCommonViewSettings.Builder) {}
}
