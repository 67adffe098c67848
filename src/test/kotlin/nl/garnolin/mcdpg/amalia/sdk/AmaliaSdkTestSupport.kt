package nl.garnolin.mcdpg.amalia.sdk

import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import kotlin.reflect.KClass

/**
 * AmaliaSdk is a one-shot process singleton, and Robolectric keeps one class loader per sandbox, so every test
 * starts from a fresh, uninstalled SDK: the flag, the private Koin application and the module registry are reset.
 */
object AmaliaSdkTestSupport {
    fun reset() {
        val sdk = AmaliaSdk::class.java
        sdk.getDeclaredField("isInstalled").apply { isAccessible = true }.setBoolean(AmaliaSdk, false)
        val koinContext = sdk.getDeclaredField("amaliaKoin").apply { isAccessible = true }.get(AmaliaSdk)
        koinContext.javaClass.getDeclaredField("koinApplication").apply { isAccessible = true }.let { field ->
            (field.get(koinContext) as KoinApplication?)?.close()
            field.set(koinContext, null)
        }
        val registry = sdk.getDeclaredField("moduleRegistry").apply { isAccessible = true }.get(AmaliaSdk)
        (registry.javaClass.getDeclaredField("modules").apply { isAccessible = true }.get(registry) as MutableMap<*, *>)
            .clear()
        registry.javaClass.getDeclaredField("hasInstalledContainingRn").apply { isAccessible = true }
            .setBoolean(registry, false)
    }

    /** An extra Koin module whose eager single hands out the SDK's private Koin once eager instances are created. */
    class KoinProbe {
        var koin: Koin? = null
        val module: Module = module {
            single(createdAtStart = true) { koin = getKoin(); this@KoinProbe }
        }
    }
}

/** A module as a host app declares one: records the order in which the installer calls it. */
class RecordingModule(
    private val name: String,
    private val log: MutableList<String>,
    private val needs: Set<KClass<out AmaliaModule<*>>> = emptySet(),
) : AmaliaModule<AmaliaModuleSettings>(object : AmaliaModuleSettings {}) {
    var installContext: Context? = null
    override fun provideKoinModules(): List<Module> = emptyList()
    override fun onRegistered() { log += "$name registered" }
    override fun install(context: Context) { installContext = context; log += "$name install" }
    override fun onInstallationCompleted() { log += "$name completed" }
    override fun requiredDependencies() = needs
}
