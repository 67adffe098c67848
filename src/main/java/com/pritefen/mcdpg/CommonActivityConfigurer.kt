/*
 * Leaves the common activity settings builder unchanged, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivitySettings

internal object CommonActivityConfigurer : (AmaliaCommonActivitySettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaCommonActivitySettings.Builder) {}
}
