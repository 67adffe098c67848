/*
 * Drives one custom-tab login and exposes its progress as a StateFlow of ChromeTabViewState.
 * launchCustomTabs collects PipOidc.startCustomTabLogin in viewModelScope once per view model. It
 * resets the state to INIT, moves to CHROME_TABS_READY with an intent when one arrives, and moves
 * to CHROME_TABS_INIT_ERROR if the flow throws. handleDeepLink sets DEEPLINK_HANDLING, passes the
 * callback URI to PipOidc, then sets LOGIN_COMPLETE. A tab-closed event becomes LOGIN_CANCELED
 * only while neither of those last two states is set.
 */
package net.pellatix.pipoidcsdk.chrometabs

import android.content.Context
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.pellatix.pipoidcsdk.PipOidc
import net.pellatix.pipoidcsdk.api.RequestInfo

internal class ChromeTabViewModel : ViewModel() {

    private val chromeTabFlow: MutableStateFlow<ChromeTabViewState> = MutableStateFlow(
        ChromeTabViewState()
    )
    val state: StateFlow<ChromeTabViewState> = chromeTabFlow.asStateFlow()
    /**
     * The flag is never reset, so after an error or a cancel this view model will not start a
     * second login.
     */
    private var launched = false

    private fun handleChromeCallback(result: ChromeTabResult) {
        when (result) {
            is ChromeTabResult.ChromeTabIntent -> {
                val intent = result.intent
                chromeTabFlow.update {
                    it.copy(state = ChromeTabLoginState.CHROME_TABS_READY, launchIntent = intent)
                }
            }

            is ChromeTabResult.Event -> {
                when (result.event) {
                    ChromeTabResult.ChromeTabState.TAB_CLOSED -> {
                        // Example: the deep link sets DEEPLINK_HANDLING, then the tab hides and
                        // TAB_CLOSED arrives; the state stays as it is instead of turning into
                        // LOGIN_CANCELED.
                        if (loginIsFinished().not()) {
                            chromeTabFlow.update {
                                it.copy(state = ChromeTabLoginState.LOGIN_CANCELED)
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun loginIsFinished(): Boolean {
        return (
            chromeTabFlow.value.state == ChromeTabLoginState.DEEPLINK_HANDLING ||
                chromeTabFlow.value.state == ChromeTabLoginState.LOGIN_COMPLETE
            )
    }

    fun launchCustomTabs(
        context: Context,
        requestInfo: RequestInfo.Interactive,
        @ColorRes colorRes: Int
    ) {
        // A recreated activity calls this again; its login and tab binding live on with this view model.
        if (launched) return
        launched = true
        PipOidc.startCustomTabLogin(
            context = context,
            requestInfo = requestInfo,
            colorRes = colorRes
        )
            .onStart {
                // Clearing launchIntent on start keeps any intent from an earlier state from being
                // launched before the new one arrives.
                chromeTabFlow.update {
                    it.copy(state = ChromeTabLoginState.INIT, launchIntent = null)
                }
            }
            .onEach { chromeTabResult ->
                handleChromeCallback(chromeTabResult)
            }.catch { throwable ->
                throwable.printStackTrace()
                // After catch, the flow completes; because launched stays true, this error state
                // is final for the view model.
                chromeTabFlow.update {
                    it.copy(state = ChromeTabLoginState.CHROME_TABS_INIT_ERROR)
                }
            }
            .launchIn(viewModelScope)
    }

    fun handleDeepLink(callbackUri: Uri) {
        // handleDeepLink does not check launched. If onCustomTabCallbackDeeplink throws,
        // LOGIN_COMPLETE is never set and the state stays DEEPLINK_HANDLING, which also stops a
        // later tab close from reporting a cancel.
        viewModelScope.launch(Dispatchers.IO) {
            chromeTabFlow.update {
                it.copy(state = ChromeTabLoginState.DEEPLINK_HANDLING)
            }
            PipOidc.onCustomTabCallbackDeeplink(callbackUri)
            chromeTabFlow.update {
                it.copy(state = ChromeTabLoginState.LOGIN_COMPLETE)
            }
        }
    }
}
