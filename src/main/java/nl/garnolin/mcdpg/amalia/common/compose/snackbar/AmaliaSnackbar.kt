/*
 * Draws one snackbar from Material3 SnackbarData, with colors from LocalAmaliaSnackbarColors and a
 * HardwareInfo taken from the Koin container. The message text fills the body. A rounded button
 * beside it shows the action label in upper case under Locale.ROOT. Pressing the button calls
 * performAction on the data, so the pending showSnackbar call on the host state resumes with
 * ActionPerformed.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import java.util.Locale

@Composable
internal fun AmaliaSnackbar(
    snackBarData: SnackbarData
) {
    // Uses the nearest provided colors, or the default set in LocalAmaliaSnackbarColors when no
    // provider supplies one.
    val colors = LocalAmaliaSnackbarColors.current
    // This lookup is not remembered, so it runs again on every recomposition of this composable.
    val hardwareInfo = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<HardwareInfo>()
    // Tablets get a fixed maximum width
    val width = if (hardwareInfo.isTabletSize) 355.dp else Dp.Unspecified
    val background = colors.background

    // On phones, widthIn(max = Dp.Unspecified) sets no upper limit, so only tablets are capped at
    // 355.dp. heightIn keeps a one-line message at least 64.dp tall. The action button is always
    // drawn: when actionLabel is null, orEmpty turns it into an empty label.
    Snackbar(
        modifier = Modifier
            .widthIn(max = width)
            .heightIn(min = 64.dp),
        action = {
            val shape = RoundedCornerShape(5.dp)
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = colors.buttonBackground,
                contentColor = colors.buttonText,
            )
            val padding = PaddingValues(
                horizontal = 10.dp,
                vertical = 0.dp,
            )
            Button(
                onClick = { snackBarData.performAction() },
                shape = shape,
                colors = buttonColors,
                contentPadding = padding,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                content = {
                    Text(
                        text = snackBarData.visuals.actionLabel?.uppercase(Locale.ROOT).orEmpty(),
                        style = MaterialTheme.typography.bodyMedium,
                        color = colors.buttonText
                    )
                }
            )
        },
        containerColor = background
    ) {
        // This 10.dp vertical padding matches the outer vertical padding of the action button.
        Text(
            text = snackBarData.visuals.message,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier
                .padding(vertical = 10.dp),
            color = colors.text
        )
    }
}
