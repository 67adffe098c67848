package nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptions

/**
 * Holds the recently played options once fetched; null until then.
 */
public class RecentlyPlayedOptionItemMemoryCache {
    public var options: RecentlyPlayedOptions? = null
}
