package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context
import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

/**
 * Each entry supplies full theme data for one preview variant.
 */
enum class PreviewTheme {
    Selectives {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(
                    canHide = true
                ),
                dimens = MCDPGMiniplayerDimens(
                    titleLineSpacing = 8f,
                    metaLineSpacing = 4f
                ),
                colors = MCDPGMiniplayerColors(
                    backgroundColor = R.color.colorAccent,
                    buttonBackgroundColor = R.color.white_30p,
                    progressBarColor = R.color.black,
                    titleTextColor = R.color.white,
                    titleTextColorAudio = R.color.white,
                    metaTextColor = R.color.white
                )
            )
        }
    },

    Freemium {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(
                    canHide = true
                ),
                dimens = MCDPGMiniplayerDimens(
                    titleLineSpacing = 5f,
                    metaLineSpacing = 5f
                ),
                colors = MCDPGMiniplayerColors(
                    backgroundColor = R.color.white,
                    buttonBackgroundColor = R.color.white_20,
                    progressBarColor = R.color.black,
                    titleTextColor = R.color.white,
                    titleTextColorAudio = R.color.white,
                    metaTextColor = R.color.white
                )
            )
        }
    };

    abstract fun createThemeData(): MCDPGMiniplayerThemeData

    fun createMiniplayerTheme(context: Context): MiniplayerTheme {
        // Goes through the same factory as runtime theming, for callers that hold a Context
        // outside composition.
        return MiniplayerTheme.Factory(context).create(themeData = createThemeData())
    }
}
