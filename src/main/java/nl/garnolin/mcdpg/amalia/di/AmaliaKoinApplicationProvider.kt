/*
 * Exposes the Koin application held by the AmaliaKoinContext singleton. get returns null before
 * start, and require throws AmaliaInstallationException instead.
 */
package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import org.koin.core.KoinApplication

internal object AmaliaKoinApplicationProvider {
    fun get(): KoinApplication? = AmaliaKoinContext.getInstance().koinApplication
    fun require(): KoinApplication = get()
        ?: throw AmaliaInstallationException("AmaliaKoinContext is not started")
}
