/*
 * Serializable wrapper whose single initConfig property holds the InitConfig payload one level
 * down.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

@Serializable
data class InitConfigModel(val initConfig: InitConfig)
