/*
 * Keys a content state by its media source identifier, else a placeholder.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.monitoring.extension

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal val ContentState.key get() = mediaSource?.uniqueIdentifier.orUnknown()
