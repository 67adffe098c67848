/*
 * Hosts a Compose screen in a fragment that loads terms-of-use HTML once and shows it through
 * TermsOfUseView. The request runs on the IO dispatcher. Its result, or an error string if any
 * exception is thrown, is written to state, and that write triggers the render.
 */
package com.pritefen.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import theme.AppTheme
import app.network3.ApiServices
import com.mecom.bd.nl.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TermOfUseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, which
            // also cancels a fetch that is still pending.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Null means not loaded yet, and nothing is drawn until a value arrives.
                    val html = remember { mutableStateOf<String?>(null) }
                    // The Unit key runs the effect once each time this content enters the
                    // composition.
                    LaunchedEffect(Unit) {
                        html.value = withContext(Dispatchers.IO) {
                            try {
                                ApiServices.getIntentService().fetchTermsOfUse().html
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The error message is passed to the same view that the HTML would
                                // have gone to.
                                getString(R.string.errorNoInternet)
                            }
                        }
                    }
                    html.value?.let { TermsOfUseView(it) }
                }
            }
        }
    }

}
