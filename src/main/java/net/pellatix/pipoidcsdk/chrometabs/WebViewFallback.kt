/*
 * Runs an interactive login in a WebView on a Compose screen with a top bar. WebViewFallbackLogin
 * builds the bar and hands the Scaffold's top padding to WebViewFlow, which embeds the WebView
 * returned by PipOidc.getLoginWebView. The close icon and the WebView's result callback both
 * report a LoginResult through PipOidc.onCustomTabLoginResult and then finish the hosting
 * activity, so both exit paths end the screen.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.R
import net.pellatix.pipoidcsdk.api.RequestInfo
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.ui.Appearance
import androidx.compose.ui.graphics.Color

/**
 * colorRes must be a color resource because it becomes the top bar background. The appearance in
 * requestInfo chooses the logo and the close icon tint.
 */
@Composable
internal fun WebViewFallbackLogin(
    activity: AppCompatActivity,
    requestInfo: RequestInfo.Interactive,
    @ColorRes colorRes: Int,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Image(
                        painter = painterResource(
                            when (requestInfo.appearance) {
                                // DARK gets the dark logo, and any other appearance value gets the
                                // default logo.
                                Appearance.DARK -> R.drawable.dpg_media_account_logo_dark
                                else -> R.drawable.dpg_media_account_logo
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 4.dp, end = 32.dp, bottom = 4.dp)
                            .fillMaxWidth(),
                    )
                },
                navigationIcon = {
                    Icon(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clickable {
                                // Closing from the bar counts as a canceled login. The result is
                                // reported synchronously inside the click handler, before the
                                // activity is finished.
                                PipOidc.onCustomTabLoginResult(
                                    LoginResult.Failure.LoginCanceled(),
                                )
                                activity.finish()
                            },
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = when (requestInfo.appearance) {
                            // The tint is white for DARK and black otherwise, matching the logo
                            // choice above.
                            Appearance.DARK -> Color.White
                            else -> Color.Black
                        },
                    )
                },
                backgroundColor = colorResource(colorRes),
                elevation = 2.dp,
            )
        }
    ) { innerPadding ->
        WebViewFlow(
            activity,
            requestInfo,
            innerPadding.calculateTopPadding(),
        )
    }
}

/**
 * The Scaffold's inner padding reaches this function only as paddingTop, so the WebView is offset
 * below the bar and nothing more.
 */
@Composable
private fun WebViewFlow(
    activity: Activity,
    requestInfo: RequestInfo.Interactive,
    paddingTop: Dp,
) {
    // The factory runs when the AndroidView is created, so the WebView and its result callback are
    // set up then and not on every recomposition.
    AndroidView(
        factory = { context ->
            PipOidc.getLoginWebView(
                activity,
                requestInfo,
            ) { loginResult ->
                CoroutineScope(Dispatchers.Default).launch {
                    // The result is reported from a coroutine on the Default dispatcher, so the
                    // report runs asynchronously and may still be pending when the activity is
                    // finished below.
                    PipOidc.onCustomTabLoginResult(loginResult)
                }
                // The activity finishes right away and does not wait for the launched coroutine.
                activity.finish()
            }.apply {
                // A reused WebView may still be attached to a previous parent
                if (parent is ViewGroup) {
                    (parent as ViewGroup).removeView(this)
                }
            }
        },
        modifier = Modifier
            .padding(top = paddingTop)
            .fillMaxWidth()
    )
}
