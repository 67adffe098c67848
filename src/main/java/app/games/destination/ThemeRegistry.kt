package app.games.destination

import com.mecom.bd.nl.R
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Light and dark themes for the games destination and its game player.
 */
object ThemeRegistry {

    // ------------------------------------------------------------------------
    //  LIGHT THEME DEFINITION
    // ------------------------------------------------------------------------
    private val lightTheme = MCDPGGamesDestinationThemes.GamesDestinationTheme(
        type = MCDPGGamesDestinationThemes.ThemeType.Light,
        branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(
                logo = R.drawable.mcdpg_games_destination_logo
            ),
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                primary = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            )
        ),
        typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
            title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_medium,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_title)
            ),
            body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_body)
            )
        ),
        toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                title = AmaliaModuleSettingsColor.Resource(R.color.white),
                background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_toolbar_color),
                icon = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                navigation = R.drawable.ic_arrow_back_black_24dp
            )
        ),
        recentlyPlayed = MCDPGGamesDestinationThemes.GamesDestinationTheme.RecentlyPlayed(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.RecentlyPlayed.Colors(
                label = AmaliaModuleSettingsColor.Resource(R.color.white),
                background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_toolbar_color)
            )
        ),
        tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
            inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_tab_inactive),
                underline = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            ),
            active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_text_tab_active),
                underline = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            )
        ),
        buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
            cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
            )
        ),
        spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_light_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                sizeDp = 120,
                largeSizeDp = 160
            )
        ),
        feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                feedback = R.drawable.ic_feedback
            )
        )
    )

    // ------------------------------------------------------------------------
    //  DARK THEME DEFINITION
    // ------------------------------------------------------------------------
    private val darkTheme = MCDPGGamesDestinationThemes.GamesDestinationTheme(
        type = MCDPGGamesDestinationThemes.ThemeType.Dark,
        branding = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(
                logo = R.drawable.mcdpg_games_destination_logo
            ),
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                primary = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
            )
        ),
        typography = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
            title = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_medium,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_title)
            ),
            body = MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                font = R.font.roboto_regular,
                color = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_body)
            )
        ),
        toolbar = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                title = AmaliaModuleSettingsColor.Resource(R.color.white),
                background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                icon = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                navigation = R.drawable.ic_arrow_back_black_24dp
            )
        ),
        recentlyPlayed = MCDPGGamesDestinationThemes.GamesDestinationTheme.RecentlyPlayed(
            colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.RecentlyPlayed.Colors(
                label = AmaliaModuleSettingsColor.Resource(R.color.white),
                background = AmaliaModuleSettingsColor.Resource(R.color.transaparant)
            )
        ),
        tabs = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
            inactive = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_tab_inactive),
                underline = AmaliaModuleSettingsColor.Resource(R.color.white)
            ),
            active = MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_text_tab_active),
                underline = AmaliaModuleSettingsColor.Resource(R.color.white)
            )
        ),
        buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
            cta = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            dialog = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            link = MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                color = AmaliaModuleSettingsColor.Resource(R.color.white)
            )
        ),
        spotlight = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
            buttons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                primary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        label = AmaliaModuleSettingsColor.Resource(R.color.white),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                ),
                secondary = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                    colors = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                        background = AmaliaModuleSettingsColor.Resource(R.color.transaparant),
                        label = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color),
                        border = AmaliaModuleSettingsColor.Resource(R.color.mcdpg_dark_games_destination_primary_color)
                    ),
                    cornerRadius = 4f,
                    capitalisation = MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Capitalisation.AllCaps
                )
            ),
            image = MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                sizeDp = 120,
                largeSizeDp = 160
            )
        ),
        feedback = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
            icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                feedback = R.drawable.ic_feedback
            )
        )
    )

    // ------------------------------------------------------------------------
    //  PLAYER THEME DEFINITION
    // ------------------------------------------------------------------------
    private val playerTheme = MCDPGGameDestinationPlayerThemesData.PlayerTheme(
        colors = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
            toolbarBackgroundRes = R.color.mcdpg_light_games_destination_primary_color,
            closeIconRes = R.color.white,
            shareIconRes = R.color.white,
            feedbackIconRes = R.color.white
        ),
        icons = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
            closeIconRes = R.drawable.mcdpg_ic_close,
            shareIconRes = R.drawable.mcdpg_ic_share,
            feedbackIconRes = R.drawable.ic_feedback
        ),
        dimens = MCDPGGameDestinationPlayerThemesData.PlayerTheme.Dimens(
            toolbarHeightDp = 64F
        )
    )

    // ------------------------------------------------------------------------
    //  EXPOSED THEMES / DATA
    // ------------------------------------------------------------------------
    val gamesThemes = MCDPGGamesDestinationThemes(
        light = lightTheme,
        dark = darkTheme
    )

    // The dark player theme only differs from the light one in its primary color.
    val playerThemesData = MCDPGGameDestinationPlayerThemesData(
        light = playerTheme,
        dark = playerTheme.copy(
            colors = playerTheme.colors.copy(
                toolbarBackgroundRes = R.color.mcdpg_dark_games_destination_primary_color
            )
        )
    )
}
