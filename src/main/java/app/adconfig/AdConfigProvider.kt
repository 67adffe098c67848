/*
 * Builds a typed Config from a static config string and client targeting.
 */
package app.adconfig

import android.content.Context

interface AdConfigProvider<Config> {
    fun provide(
        context: Context,
        staticConfig: String,
        clientTargeting: Map<String, String>,
    ): Config
}
