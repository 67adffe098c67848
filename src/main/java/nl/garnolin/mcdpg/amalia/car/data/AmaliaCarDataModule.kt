package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.car.data.di.carDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import standard.StandardModules
import kotlin.reflect.KClass

/**
 * Amalia's Car Data Module.
 *
 * @property settings The settings for the car data module.
 * @see AmaliaCarDataSettings
 */
class AmaliaCarDataModule internal constructor(
    settingsBuilder: AmaliaCarDataSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaCarDataSettings>(
    AmaliaCarDataSettings.Builder().apply(settingsBuilder).build()
) {

    /** Do Nothing.*/
    override fun onRegistered() {
        // Nothing to do here...
    }

    /** Do Nothing.*/
    override fun install(context: Context) {
        // Nothing to do here...
    }

    /**
     * Provides the list of Amalia's Car Data dependency injection modules.
     *
     * @return The list of injection modules.
     */
    override fun provideKoinModules(): List<Module> = carDataModules

    /**
     * The list of Amalia modules required in order to enable [AmaliaCarDataModule].
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = StandardModules.all()
}
