/*
 * Exposes the Roboto font family as a shared theme default.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import nl.garnolin.mcdpg.amalia.common.compose.font.FontRoboto

internal object FontFamilyDefaults {
    val roboto = FontRoboto.fontFamily
}
