/*
 * Lays out one row of share buttons, one per ShareTarget entry in a fixed order, each filled with
 * the target's colour and showing its icon in white. Every button passes its own target to the
 * single onClick callback, so the caller decides what sharing does.
 */
package article.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
private fun ShareButton(
    target: ShareTarget,
    onClick: (ShareTarget) -> Unit,
    modifier: Modifier
) {
    // The click lambda captures target, so one handler passed down from ShareButtons can tell the
    // four buttons apart.
    Button(
        onClick = { onClick(target) },
        modifier = modifier.height(35.dp),
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = target.color),
    ) {
        Icon(
            painter = painterResource(target.icon),
            contentDescription = stringResource(target.contentDescription),
            tint = Color.White
        )
    }
}

@Composable
fun ShareButtons(onClick: (ShareTarget) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .padding(vertical = 10.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // A weight of 1f on each button splits the width left after the three 10dp gaps evenly
        // among the four buttons. Modifier.weight is only reachable here because this runs in the
        // Row's scope.
        ShareButton(ShareTarget.FACEBOOK, onClick, Modifier.weight(1f))
        ShareButton(ShareTarget.X, onClick, Modifier.weight(1f))
        ShareButton(ShareTarget.WHATSAPP, onClick, Modifier.weight(1f))
        ShareButton(ShareTarget.MAIL, onClick, Modifier.weight(1f))
    }
}
