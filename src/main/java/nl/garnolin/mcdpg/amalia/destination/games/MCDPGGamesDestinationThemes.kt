/*
 * Describes the games destination's look as an immutable tree of data classes, with one complete
 * GamesDestinationTheme for light mode and one for dark. Each theme groups colors as
 * AmaliaModuleSettingsColor values, and icons and fonts as Int identifiers, by screen area:
 * branding, typography, toolbar, recently played, tabs, buttons, spotlight, feedback and push. The
 * shared Button class is reused by call-to-action, dialog and spotlight buttons, so a change to
 * its fields affects all three. As data classes, every level gets value equality and copy, so a
 * variant theme can be made by copying with one nested field replaced.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

data class MCDPGGamesDestinationThemes(
    val light: GamesDestinationTheme,
    val dark: GamesDestinationTheme,
) {

    enum class ThemeType {
        Dark,
        Light,
    }

    /**
     * Parameter order matters here: the push default reads branding, which works only because
     * branding is declared earlier in the constructor. Callers may omit feedback and push, but
     * must supply every other part.
     */
    data class GamesDestinationTheme(
        val type: ThemeType,
        val branding: Branding,
        val typography: Typography,
        val toolbar: Toolbar,
        val recentlyPlayed: RecentlyPlayed,
        val tabs: Tabs,
        val buttons: Buttons,
        val spotlight: Spotlight,
        val feedback: Feedback = Feedback(Feedback.Icons(R.drawable.mcdpg_ic_feedback)),
        // Push icons default to the branding's primary color
        val push: Push = Push(Push.Icons(
            Push.Icon(R.drawable.mcdpg_ic_bell_solid, branding.colors.primary),
            Push.Icon(R.drawable.mcdpg_ic_bell_outline, branding.colors.primary)
        )),
        ) {

        data class Typography(
            val title: Entry,
            val body: Entry,
        ) {

            data class Entry(
                val font: Int,
                val color: AmaliaModuleSettingsColor,
            )
        }

        data class Toolbar(
            val colors: Colors,
            val icons: Icons,
        ) {

            data class Icons(
                val navigation: Int,
            )

            data class Colors(
                val title: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )
        }

        data class Branding(
            val icons: Icons,
            val colors: Colors,
        ) {

            data class Colors(val primary: AmaliaModuleSettingsColor)

            /**
             * logo is nullable, so a theme may carry no logo icon, and code reading it must handle
             * null.
             */
            data class Icons(val logo: Int?)
        }

        data class RecentlyPlayed(
            val colors: Colors,
        ) {

            data class Colors(
                val label: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
            )
        }

        data class Feedback(
            val icons: Icons,
        ) {

            data class Icons(
                val feedback: Int,
            )
        }

        data class Push(
            val icons: Icons,
        ) {

            data class Icons(
                val subscribed: Icon,
                val unsubscribed: Icon,
            )

            data class Icon(
                val drawable: Int,
                val color: AmaliaModuleSettingsColor,
            )
        }

        /**
         * active and inactive share one shape, so each tab state sets both its label and its
         * underline color.
         */
        data class Tabs(
            val inactive: TabColors,
            val active: TabColors,
        ) {

            data class TabColors(
                val label: AmaliaModuleSettingsColor,
                val underline: AmaliaModuleSettingsColor,
            )
        }

        data class Buttons(
            val cta: Cta,
            val dialog: Dialog,
            val link: Link,
        ) {

            data class Cta(
                val primary: Button,
                val secondary: Button,
            )

            data class Dialog(
                val primary: Button,
            )

            data class Link(
                val color: AmaliaModuleSettingsColor,
            )

        }

        /**
         * cornerRadius and capitalisation are set per button, so a primary and a secondary button
         * can differ in shape and text case.
         */
        data class Button(
            val colors: Colors,
            val cornerRadius: Float,
            val capitalisation: Capitalisation,
        ) {

            data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )

            enum class Capitalisation {
                AllCaps,
                NoTransform,
            }
        }

        data class Spotlight(
            val buttons: Buttons,
            val image: Image,
        ) {

            /**
             * Inside Spotlight this name shadows the outer Buttons, so Spotlight.buttons holds
             * only a primary and a secondary Button, not the cta, dialog and link set.
             */
            data class Buttons(
                val primary: Button,
                val secondary: Button,
            )

            data class Image(
                val sizeDp: Int,
                val largeSizeDp: Int,
            )
        }
    }
}
