package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ads.xandr.banner.XandrInitializer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Starts the ad SDKs named by the init config once, and tells every ad waiting for them whether
 * they started.
 */
class SDKsInitializer {

    /** Ads waiting for the result; each is told once, then dropped. */
    internal val listeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    /** Null until the SDKs have been started. */
    private var result: Boolean? = null

    /**
     * Starts the SDKs of [config] in [scope]. Xandr needs its member id; the other technologies
     * need no start-up call. A technologyInitTimeout (ms) that passes counts as a failed start.
     */
    fun initialise(application: Application, config: InitConfig, scope: CoroutineScope) {
        scope.launch {
            val success = config.xandr?.let { xandr ->
                val timeout = config.technologyInitTimeout?.toLong()
                if (timeout != null) {
                    withTimeoutOrNull(timeout) { initialiseXandr(application, xandr.memberId) } ?: false
                } else {
                    initialiseXandr(application, xandr.memberId)
                }
            } ?: true
            withContext(Dispatchers.Main) {
                result = success
                InitListenersNotifySuspendLambda(this@SDKsInitializer, success).invokeSuspend()
            }
        }
    }

    /**
     * Calls [onInitialised] on the main thread with the start-up result: at once when the SDKs
     * were already started, else when they are. Nothing is called once the owner is destroyed.
     */
    fun initialise(onInitialised: (Boolean) -> Unit, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            val success = result ?: suspendCoroutine { continuation ->
                listeners.add(InitResultContinuationCallback(continuation))
            }
            onInitialised(success)
        }
    }

    private suspend fun initialiseXandr(application: Application, memberId: Int): Boolean =
        suspendCoroutine { continuation ->
            XandrInitializer(memberId, application) { continuation.resume(it) }
        }
}
