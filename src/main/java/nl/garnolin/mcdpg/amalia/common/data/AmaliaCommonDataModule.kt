/*
 * Wires the common data module into Amalia by contributing commonDataModules to Koin and declaring
 * no required modules. It does nothing on install or registration and acts only once installation
 * has completed. At that point it resolves the config store and fetcher from Koin, registers a
 * listener that starts a Monitor session, and then starts the fetch.
 */
package nl.garnolin.mcdpg.amalia.common.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigFetcher
import nl.garnolin.mcdpg.amalia.common.data.config.AmaliaConfigStore
import nl.garnolin.mcdpg.amalia.common.data.di.commonDataModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaCommonDataModule internal constructor(
    settingsBuilder: AmaliaCommonDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaCommonDataSettings>(
    AmaliaCommonDataSettings.Builder().apply(settingsBuilder).build()
) {
    override fun install(context: Context) {} // nothing to do
    override fun onRegistered() {} // nothing to do

    override fun onInstallationCompleted() {
        val amaliaConfigStore: AmaliaConfigStore =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
        val amaliaConfigFetcher: AmaliaConfigFetcher =
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()

        // Registered before fetch() so it is in place when the fetcher's coroutine notifies. A
        // session starts on each notification, whether the remote fetch succeeded or failed, and
        // the config passed in is ignored.
        amaliaConfigStore.addConfigListener { _ ->
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<Monitor>().startSession()
        }

        amaliaConfigFetcher.fetch()
    }

    override fun provideKoinModules(): List<Module> = commonDataModules
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        emptySet()

}
