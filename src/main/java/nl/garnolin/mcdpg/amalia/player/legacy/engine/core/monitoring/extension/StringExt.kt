/*
 * Replaces a null or empty string with the fixed "<Unknown>" placeholder.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension

internal fun String?.orUnknown() = this.takeIf { !this.isNullOrEmpty() } ?: "<Unknown>"
