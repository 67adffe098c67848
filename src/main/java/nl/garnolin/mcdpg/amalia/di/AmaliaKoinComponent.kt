/*
 * Makes KoinComponent lookups resolve against Amalia's own Koin application rather than a global
 * one. Any lookup throws if that application has not been started.
 */
package nl.garnolin.mcdpg.amalia.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

internal interface AmaliaKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
