/*
 * Hosts a Compose settings screen whose content is rebuilt from each state the view model emits
 * while the view is at least STARTED. Clicks on the screen are tracked in analytics and then open
 * either the feedback screen or a web view. The screen can also navigate back, reload data and,
 * for the user-environment type only, log out. Subclasses change the screen's variant and
 * analytics label by overriding settingsType and analyticsType.
 */
package com.pritefen.settings.dynamic.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.compose.AppTheme
import authentication.AccountManager2
import analytics.AnalyticsService2
import com.pritefen.region.RegionViewModel
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorState
import com.pritefen.settings.dynamic.viewmodel.ZalbeNorType
import com.mecom.bd.nl.R
import dagger.hilt.android.AndroidEntryPoint
import on.ZalbeNorViewModel
import on.ZalbeNorViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class ZalbeNorFragment : HiltZalbeNorFragment() {

    private val regionViewModel: RegionViewModel by activityViewModels()

    private var composeView: ComposeView? = null

    /**
     * Read by the view model factory when viewModel is first accessed, and again when building
     * content to decide whether logout is offered.
     */
    open val settingsType = ZalbeNorType.USER_ENVIRONMENT
    open val analyticsType = "mijnomgeving_menu"

    private val viewModel: ZalbeNorViewModel by viewModels {
        ZalbeNorViewModelFactory(settingsType)
    }

    @Inject
    lateinit var logoutUseCase: AccountManager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Kept so setComposeContent can replace the content on later state emissions.
        composeView = this
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // ComposeView is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            subscribeOnContentUpdate()
        }
    }

    private fun handleLink(link: String, title: String) {
        trackMenuClick(title)
        // The literal "feedback" goes to a native screen; any other value is passed to the web
        // view as its URL, with title as the page title.
        if (link == "feedback") {
            findNavController().navigate(R.id.action_to_feedback_screen)
        } else {
            findNavController().navigate(
                R.id.action_to_webview_fragment, bundleOf(
                    "WEBVIEW_URL" to link,
                    "WEBVIEW_TITLE" to title
                )
            )
        }
    }

    private fun trackMenuClick(text: String) {
        val props = hashMapOf("type" to analyticsType, "text" to text)
        AnalyticsService2.trackEvent("menu_click", props)
    }

    /**
     * Regions are cleared in the callback handed to logOut, and the back stack is popped only
     * after logOut returns.
     */
    private fun logOutAction(): Job = lifecycleScope.launch {
        logoutUseCase.logOut(requireActivity()) {
            regionViewModel.clearAllRegions()
        }
        findNavController().popBackStack()
    }

    private fun setComposeContent(state: ZalbeNorState) {
        composeView?.setContent {
            AppTheme {
                // onLogout is null for any type other than USER_ENVIRONMENT.
                ZalbeNorScreen(
                    state = state,
                    handleLink = { link, title -> handleLink(link, title) },
                    navigateBackAction = { findNavController().popBackStack() },
                    refreshData = { viewModel.loadData() },
                    onLogout = if (settingsType == ZalbeNorType.USER_ENVIRONMENT) {
                        { logOutAction() }
                    } else null,
                )
            }
        }
    }

    private fun subscribeOnContentUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // a restart collects uiState again and resets the content.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    setComposeContent(it)
                }
            }
        }
    }
}
