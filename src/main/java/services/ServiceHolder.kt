package services

import di.ServiceProvider

/**
 * Wrapper class that holds a [ServiceProvider] instance.
 */
open class ServiceHolder(
    val serviceProvider: ServiceProvider,
)
