package consent

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mecom.bd.nl.R
import theme.bodyTextStyle
import theme.buttonTextStyle

/**
 * Stands in for content that needs consent: explains why, with a button that opens the consent
 * screen through [onUpdateConsentClick].
 */
@Composable
fun ConsentBox(
    @StringRes consentTextResId: Int,
    @StringRes consentButtonTextResId: Int,
    onUpdateConsentClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .border(BorderStroke(1.dp, colorResource(R.color.dividerColor)))
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(consentTextResId),
            style = bodyTextStyle().copy(color = colorResource(R.color.primaryTextColor)),
        )
        Button(
            onClick = onUpdateConsentClick,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.brandColor)),
        ) {
            Text(text = stringResource(consentButtonTextResId), style = buttonTextStyle())
        }
    }
}
