/*
 * Leaves the common compose settings builder unchanged, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeSettings

internal object CommonComposeConfigurer : (AmaliaCommonComposeSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaCommonComposeSettings.Builder) {}
}
