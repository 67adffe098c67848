/*
 * Draws a 30dp rounded square with a right-arrow icon centered in it, used at the trailing end of
 * a menu row. The highlighted flag switches only the card background, between transparent and the
 * super menu background color. The arrow's tint is the same in both cases.
 */
package supermenu.cards.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.superMenuBgColor
import app.compose.superMenuCardIconColor
import com.mecom.bd.nl.R

@Composable
fun Chevron(
    highlighted: Boolean =false
) {
    Card(
        modifier = Modifier
            .size(30.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = if (highlighted) Color.Transparent else MaterialTheme.colors.superMenuBgColor,
        elevation = 0.dp,
        border = null,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                tint = MaterialTheme.colors.superMenuCardIconColor
            )
        }
    }
}
