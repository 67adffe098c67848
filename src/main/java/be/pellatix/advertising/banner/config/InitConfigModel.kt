/*
 * Serializable wrapper holding a single InitConfig under the key initConfig.
 */
package be.pellatix.advertising.banner.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigModel(
        val initConfig: InitConfig
)
