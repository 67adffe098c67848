/*
 * Derives loading, ad and content visibility flags from a ContentState and its adState.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.ext

import nl.garnolin.mcdpg.amalia.player.legacy.state.model.AdState
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal fun ContentState.isLoading(): Boolean = this is ContentState.Buffering || this is ContentState.Fetching ||
    adState is AdState.Fetching || adState is AdState.Buffering

internal fun ContentState.isShowingAd(): Boolean =
    adState is AdState.Ready || adState is AdState.Buffering

/**
 * Exact complement of isShowingAd, so an ad still Fetching counts as content.
 */
internal fun ContentState.isShowingContent(): Boolean =
    !isShowingAd()
