/*
 * Holds two composable lambdas used by the action dialog code. The first draws a close icon with a
 * localized description and a fixed dark gray tint. The second centers an ActionDialog with fixed
 * text inside a box of at least 250 by 200 dp.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.R

/**
 * The content description is read from LocalStringProvider during composition, so it follows
 * whatever provider is current. The tint is a fixed AmaliaColors value, not taken from theme data.
 */
@Suppress("ktlint:standard:property-naming")
internal val lambda1: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_close),
        contentDescription = LocalStringProvider.current.getString(StringKey.Common.ContentDescription.Close),
        tint = AmaliaColors.GrayExtraDark
    )
}

/**
 * The minimum width and height give the dialog room even when its content is smaller, and the
 * center alignment places it in the middle of that area.
 */
internal val lambda2: @Composable () -> Unit = {
    Box(modifier = Modifier.widthIn(min = 250.dp).heightIn(min = 200.dp), contentAlignment = Alignment.Center) {

        // The vector has to be loaded here, inside the composable, because
        // ImageVector.vectorResource can only be called during composition.
        val d = ImageVector.vectorResource(R.drawable.mcdpg_paused_circle_icon)
        // Both callbacks are empty, so the buttons do nothing here. The vector loaded above is
        // passed as the CTA icon.
        ActionDialog(
            "Ben je er klaar voor? \uD83D\uDCB0",
            "Ontdek onze super coole spellen omgeving. Graag betalen ook. Je hebt nooit geen geld. No Money!? Hierrrrrr",
            "Betalen",
             { },
             { },

            ctaIcon = d
        )
    }
}
