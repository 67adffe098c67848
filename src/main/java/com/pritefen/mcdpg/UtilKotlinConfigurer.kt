/*
 * Leaves the Kotlin utility settings builder unchanged, so module defaults apply.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinSettings

internal object UtilKotlinConfigurer : (AmaliaUtilKotlinSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaUtilKotlinSettings.Builder) {}
}
