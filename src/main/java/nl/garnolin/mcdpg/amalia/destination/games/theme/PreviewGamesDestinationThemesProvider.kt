/*
 * Builds one fixed pair of games-destination themes entirely from literal values, with no inputs,
 * settings lookups or runtime state. The themes property calls createLight and then createDark
 * once, while the object is first initialised, and wraps both results in an
 * MCDPGGamesDestinationThemes; every later read returns those same two instances. Each builder
 * constructs a whole GamesDestinationTheme tree in a single expression, taking fonts and drawables
 * from the module's R class and wrapping each parsed hex string in
 * AmaliaModuleSettingsColor.Literal. The two builders share no state or helpers, and differ only
 * in the theme type, the toolbar navigation drawable and the link colour.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.core.graphics.toColorInt
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Has no mutable fields, so nothing here can change after initialisation. As a Kotlin object, its
 * initialiser runs once, on first access, under the JVM's class-initialisation lock, so concurrent
 * first readers all get the same themes value. Any string that toColorInt rejects throws
 * IllegalArgumentException inside that initialiser. That surfaces as an
 * ExceptionInInitializerError, and later accesses fail with NoClassDefFoundError, so a typo in any
 * hex literal breaks the first read of themes rather than one particular screen.
 */
object PreviewGamesDestinationThemesProvider {

    /**
     * Named arguments are evaluated in the order they are written, so createLight runs before
     * createDark. Neither builder reads the other or this property, so swapping the two lines
     * would not change the result. Each slot gets a theme whose type field matches it:
     * ThemeType.Light in light and ThemeType.Dark in dark. Because this is a val assigned once,
     * every read returns the same object, and the nested tree is not rebuilt and its colour
     * strings are not parsed again.
     */
    val themes: MCDPGGamesDestinationThemes = MCDPGGamesDestinationThemes(
        light = createLight(),
        dark = createDark(),
    )

    /**
     * Builds the dark theme, tagged ThemeType.Dark. Field for field, its tree matches createLight
     * except in two values. The toolbar navigation drawable is mcdpg_ic_close instead of
     * mcdpg_ic_arrow_back. The link colour is "#FFFFFF", which parses to 0xFFFFFFFF, where the
     * light theme uses "#0486BE". Title and body both use roboto_regular with "#000000", which
     * parses to 0xFF000000, exactly as in the light theme. The two tab states share the "#0486BE"
     * underline and differ only in label, "#000000" when inactive and "#0486BE" when active. No
     * constant is shared between the builders, so changing a common value, such as the "#0486BE"
     * accent or a button's cornerRadius, has to be done in both to keep the themes aligned.
     */
    private fun createDark(): GamesDestinationTheme =
        GamesDestinationTheme(
            type = MCDPGGamesDestinationThemes.ThemeType.Dark,
            branding =
                GamesDestinationTheme.Branding(
                    icons =
                        GamesDestinationTheme.Branding.Icons(
                            logo = R.drawable.mcdpg_games_destination_logo,
                        ),
                    colors =
                        GamesDestinationTheme.Branding.Colors(
                            primary = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            typography =
                GamesDestinationTheme.Typography(
                    title =
                        GamesDestinationTheme.Typography.Entry(
                            font = R.font.roboto_regular,
                            color = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                        ),
                    body =
                        GamesDestinationTheme.Typography.Entry(
                            font = R.font.roboto_regular,
                            color = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                        ),
                ),
            toolbar =
                GamesDestinationTheme.Toolbar(
                    colors =
                        GamesDestinationTheme.Toolbar.Colors(
                            title = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                            icon = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                        ),
                    icons =
                        GamesDestinationTheme.Toolbar.Icons(
                            navigation = R.drawable.mcdpg_ic_close,
                        ),
                ),
            recentlyPlayed =
                GamesDestinationTheme.RecentlyPlayed(
                    colors =
                        GamesDestinationTheme.RecentlyPlayed.Colors(
                            label = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            tabs =
                GamesDestinationTheme.Tabs(
                    inactive =
                        GamesDestinationTheme.Tabs.TabColors(
                            label = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                            underline = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                    active =
                        GamesDestinationTheme.Tabs.TabColors(
                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                            underline = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            buttons =
                GamesDestinationTheme.Buttons(
                    cta =
                        GamesDestinationTheme.Buttons.Cta(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#ffffff".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                            secondary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#00000000".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    dialog =
                        GamesDestinationTheme.Buttons.Dialog(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    link =
                        GamesDestinationTheme.Buttons.Link(
                            color = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                        ),
                ),
            spotlight =
                GamesDestinationTheme.Spotlight(
                    buttons =
                        GamesDestinationTheme.Spotlight.Buttons(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                            secondary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#00000000".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    image =
                        GamesDestinationTheme.Spotlight.Image(
                            sizeDp = 120,
                            largeSizeDp = 160,
                        ),
                ),
            feedback =
                GamesDestinationTheme.Feedback(
                    icons =
                        GamesDestinationTheme.Feedback.Icons(
                            feedback = R.drawable.mcdpg_ic_feedback,
                        ),
                ),
            push =
                GamesDestinationTheme.Push(
                    icons =
                        GamesDestinationTheme.Push.Icons(
                            subscribed =
                                GamesDestinationTheme.Push.Icon(
                                    drawable = R.drawable.mcdpg_ic_bell_solid,
                                    color = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                ),
                            unsubscribed =
                                GamesDestinationTheme.Push.Icon(
                                    drawable = R.drawable.mcdpg_ic_bell_outline,
                                    color = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                ),
                        ),
                ),
        )

    /**
     * Builds the light theme, with type set to Light to match the slot it fills in themes. The
     * toolbar close action uses the arrow-back drawable, and the link text uses #0486BE, the same
     * value as the accents, where the dark theme uses white. Every colour goes through toColorInt.
     * A six-digit string gets full alpha, so "#0486BE" becomes 0xFF0486BE. An eight-digit string
     * is read as #AARRGGBB, so "#00000000" has alpha 0 and is fully transparent. Hex letter case
     * makes no difference: "#ffffff" and "#FFFFFF" give the same int. All buttons use cornerRadius
     * 0f, which means no rounding, and AllCaps capitalisation. The spotlight image is 120dp, or
     * 160dp in its large size, the same as in the dark theme.
     */
    private fun createLight(): GamesDestinationTheme =
        GamesDestinationTheme(
            type = MCDPGGamesDestinationThemes.ThemeType.Light,
            branding =
                GamesDestinationTheme.Branding(
                    icons =
                        GamesDestinationTheme.Branding.Icons(
                            logo = R.drawable.mcdpg_games_destination_logo,
                        ),
                    colors =
                        GamesDestinationTheme.Branding.Colors(
                            primary = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            typography =
                GamesDestinationTheme.Typography(
                    title =
                        GamesDestinationTheme.Typography.Entry(
                            font = R.font.roboto_regular,
                            color = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                        ),
                    body =
                        GamesDestinationTheme.Typography.Entry(
                            font = R.font.roboto_regular,
                            color = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                        ),
                ),
            toolbar =
                GamesDestinationTheme.Toolbar(
                    colors =
                        GamesDestinationTheme.Toolbar.Colors(
                            title = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                            icon = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                        ),
                    icons =
                        GamesDestinationTheme.Toolbar.Icons(
                            navigation = R.drawable.mcdpg_ic_arrow_back,
                        ),
                ),
            recentlyPlayed =
                GamesDestinationTheme.RecentlyPlayed(
                    colors =
                        GamesDestinationTheme.RecentlyPlayed.Colors(
                            label = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            tabs =
                GamesDestinationTheme.Tabs(
                    inactive =
                        GamesDestinationTheme.Tabs.TabColors(
                            label = AmaliaModuleSettingsColor.Literal("#000000".toColorInt()),
                            underline = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                    active =
                        GamesDestinationTheme.Tabs.TabColors(
                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                            underline = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            buttons =
                GamesDestinationTheme.Buttons(
                    cta =
                        GamesDestinationTheme.Buttons.Cta(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#ffffff".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                            secondary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#00000000".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    dialog =
                        GamesDestinationTheme.Buttons.Dialog(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    link =
                        GamesDestinationTheme.Buttons.Link(
                            color = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                        ),
                ),
            spotlight =
                GamesDestinationTheme.Spotlight(
                    buttons =
                        GamesDestinationTheme.Spotlight.Buttons(
                            primary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#FFFFFF".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                            secondary =
                                GamesDestinationTheme.Button(
                                    colors =
                                        GamesDestinationTheme.Button.Colors(
                                            label = AmaliaModuleSettingsColor.Literal("#00000000".toColorInt()),
                                            background = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                            border = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                        ),
                                    cornerRadius = 0f,
                                    capitalisation = GamesDestinationTheme.Button.Capitalisation.AllCaps,
                                ),
                        ),
                    image =
                        GamesDestinationTheme.Spotlight.Image(
                            sizeDp = 120,
                            largeSizeDp = 160,
                        ),
                ),
            feedback =
                GamesDestinationTheme.Feedback(
                    icons =
                        GamesDestinationTheme.Feedback.Icons(
                            feedback = R.drawable.mcdpg_ic_feedback,
                        ),
                ),
            push =
                GamesDestinationTheme.Push(
                    icons =
                        GamesDestinationTheme.Push.Icons(
                            subscribed =
                                GamesDestinationTheme.Push.Icon(
                                    drawable = R.drawable.mcdpg_ic_bell_solid,
                                    color = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                ),
                            unsubscribed =
                                GamesDestinationTheme.Push.Icon(
                                    drawable = R.drawable.mcdpg_ic_bell_outline,
                                    color = AmaliaModuleSettingsColor.Literal("#0486BE".toColorInt()),
                                ),
                        ),
                ),
        )
}
