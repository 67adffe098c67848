/*
 * Defines two preview theme presets, each building fresh miniplayer theme data, and can turn a
 * preset into a MiniplayerTheme for a given Context. The presets share the values flag and the
 * last four color resources, and differ only in their dimens numbers and their first two color
 * resources.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.preview

import android.content.Context
import nl.garnolin.mcdpg.amalia.miniplayer.R
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerColors
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerDimens
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerValues
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

enum class PreviewTheme {
    Selectives {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(
                    true
                ),
                dimens = MCDPGMiniplayerDimens(
                    8f,
                    4f
                ),
                colors = MCDPGMiniplayerColors(
                    R.color.colorAccent,
                    R.color.white_30p,
                    R.color.black,
                    R.color.white,
                    R.color.white,
                    R.color.white
                )
            )
        }
    },

    Freemium {
        override fun createThemeData(): MCDPGMiniplayerThemeData {
            return MCDPGMiniplayerThemeData(
                values = MCDPGMiniplayerValues(
                    true
                ),
                dimens = MCDPGMiniplayerDimens(
                    5f,
                    5f
                ),
                colors = MCDPGMiniplayerColors(
                    R.color.white,
                    R.color.white_20,
                    R.color.black,
                    R.color.white,
                    R.color.white,
                    R.color.white
                )
            )
        }
    };

    /**
     * Each constant overrides this and returns a new MCDPGMiniplayerThemeData on every call, so
     * nothing is cached between calls.
     */
    abstract fun createThemeData(): MCDPGMiniplayerThemeData

    /**
     * Builds the data fresh and passes it to a new Factory for the given Context, returning the
     * theme object instead of composing it through MiniplayerThemeRoot as PreviewRoot does.
     */
    fun createMiniplayerTheme(context: Context): MiniplayerTheme {
        return MiniplayerTheme.Factory(context).create(data = createThemeData())
    }
}
