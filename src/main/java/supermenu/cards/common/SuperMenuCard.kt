/*
 * Wraps caller-supplied content in a full-width, clickable Material card with rounded corners and
 * a theme background color. The caller chooses both the content and what a tap does.
 */
package supermenu.cards.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.ExperimentalMaterialApi
import app.compose.superMenuCardBgColor

/**
 * The Material Card overload that takes onClick is marked experimental, so this opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuperMenuCard(content: @Composable () -> Unit, onTap: () -> Unit) {
    // Padding comes after fillMaxWidth, so the card spans the full width minus 10dp on each side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = MaterialTheme.colors.superMenuCardBgColor,
        onClick = onTap,
    ) {
        content()
    }
}
