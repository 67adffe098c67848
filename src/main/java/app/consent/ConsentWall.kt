/*
 * Gates content behind social media consent. While the view model reports consent, content is
 * shown. Otherwise a wall offers a button that opens the TCF2 privacy consent screen, and when
 * that screen returns RESULT_OK, consent is re-read so content can appear.
 */
package app.consent

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.mecom.bd.nl.R

@Composable
fun ConsentWall(
    viewModel: ConsentViewModel = viewModel(),
    content: @Composable () -> Unit
) {
    val consentState: ConsentState by viewModel.getConsentState().collectAsState()
    val context = LocalContext.current

    // Created before the branch so it is registered in every composition; a cancelled or failed
    // result leaves the wall in place.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.refreshConsent()
        }
    }

    if(consentState.hasSocialMediaConsent) {
        content()
    } else {
        ConsentWallCompose(messageResId = R.string.consent_disclaimer_text,
            R.string.consent_disclaimer_button) {
            val intent = PrivacyConsentTCF2Activity.createIntent(context)
            launcher.launch(intent)
        }
    }
}
