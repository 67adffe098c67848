/*
 * Loads the config from the cache and then refreshes it from the API in a background coroutine.
 * fetch() first restores the store from the cache on the calling thread, then launches the request
 * on the I/O scope. A successful response replaces and persists the store's config, while a
 * failure is turned into a config exception and sent to the monitor. After the result is handled,
 * listeners are notified with the fetched, cached or default config.
 */
package nl.garnolin.mcdpg.amalia.common.data.config

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Responsible for fetching the config and update the config store.
 */
internal class AmaliaConfigFetcher(
    ioDispatcher: CoroutineDispatcher,
    private val amaliaConfigStore: AmaliaConfigStore,
    private val api: AmaliaConfigApi,
    private val monitor: Monitor,
) {
    private val io = CoroutineScope(ioDispatcher)

    /**
     * Retrieve the config.
     */
    fun fetch() {
        amaliaConfigStore.init()
        refresh()
    }

    private fun refresh() {
        io.launch {
            api.getConfig().let { result ->
                when (result) {
                    is AmaliaResult.Success -> {
                        amaliaConfigStore.updateConfig(result.value)
                    }
                    is AmaliaResult.Failure -> {
                        // A network error becomes AmaliaConfigNetworkException, and any other
                        // failure, including a serialization error, becomes
                        // AmaliaConfigApiException.
                        val e: AmaliaException = when (result.e) {
                            is AmaliaNetworkException.NetworkError -> AmaliaConfigNetworkException()
                            else -> AmaliaConfigApiException()
                        }
                        monitor.sendException(e)
                    }
                    else -> Unit
                }
            }
            amaliaConfigStore.notifyConfigSet()
        }
    }

}
