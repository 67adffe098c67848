/*
 * Answers NetworkController getters and setters from the service provider's network settings.
 * Every getter reads settings only, and most setters write settings only. setCustomPostPath also
 * copies the path into the provider's configuration.
 */
package network2

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.controller.NetworkController
import com.snowplowanalytics.snowplow.network.HttpMethod
import ep.ServiceProvider
import services.ServiceHolder

class NetworkControllerImpl(
    serviceProvider: ServiceProvider,
) : ServiceHolder(serviceProvider), NetworkController {

    /**
     * The value is fetched from the provider on every call, not cached.
     */
    private fun getConfiguration(): NetworkConfiguration {
        return serviceProvider.configuration
    }

    private fun getSettings(): NetworkSettings {
        return serviceProvider.settings
    }
    override fun getCustomPostPath(): String? {
        return getSettings().customPostPath
    }

    override fun getEndpoint(): String? {
        return getSettings().endpoint
    }

    override fun getMethod(): HttpMethod? {
        return getSettings().method
    }

    override fun getTimeout(): Int?{
        return getSettings().timeout
    }

    override fun setCustomPostPath(path: String?) {
        // Only this setter updates configuration, and it does so before it updates settings.
        getConfiguration().setCustomPostPath(path)
        getSettings().customPostPath = path
    }

    override fun setEndpoint(endpoint: String) {
        getSettings().endpoint = endpoint
    }

    override fun setMethod(method: HttpMethod) {
        getSettings().method = method
    }

    /**
     * A null timeout is stored as it is.
     */
    override fun setTimeout(timeout: Int?) {
        getSettings().timeout = timeout
    }
}
