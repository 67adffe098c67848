/*
 * Reads and sets a cached flag that records whether the games destination introduction was shown.
 * The flag is false when nothing is stored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

class AmaliaMarkIntroductionShownUsecase(
    private val cache: AmaliaCache,
) {
    /**
     * Read once on first access and then kept. markIntroductionAsShown does not refresh it, so
     * this instance keeps returning the earlier value.
     */
    private val hasShownIntroductionCache: Boolean by lazy {
        cache.getBoolean(KEY_GAMES_DESTINATION_ANNOUNCEMENT_INTRODUCTION_SHOWN, false)
    }

    val hasShownIntroduction: Boolean
        get() = hasShownIntroductionCache

    fun markIntroductionAsShown() {
        cache.setBoolean(KEY_GAMES_DESTINATION_ANNOUNCEMENT_INTRODUCTION_SHOWN, true)
    }

    companion object {
        private const val KEY_GAMES_DESTINATION_ANNOUNCEMENT_INTRODUCTION_SHOWN = "amalia_games_dest_announce_intro_shown"
    }
}
