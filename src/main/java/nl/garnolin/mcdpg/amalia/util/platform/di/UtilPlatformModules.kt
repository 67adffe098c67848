/*
 * Koin definitions for the platform utilities, gathered into one list. The registered
 * AmaliaUtilPlatformModule is looked up once in AmaliaModuleRegistry, and its settings are read
 * from it on each request. The other definitions take Context and qualified coroutine dispatchers
 * from the container. Definitions under single share one instance, while factory ones build a new
 * object on every injection.
 */
package nl.garnolin.mcdpg.amalia.util.platform.di

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation.AmaliaActionConfirmationDispatcher
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.BrowserIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import nl.garnolin.mcdpg.amalia.util.platform.logging.Logger
import nl.garnolin.mcdpg.amalia.util.platform.logging.LoggerAndroid
import nl.garnolin.mcdpg.amalia.util.platform.systemui.SystemUiVisibilityManager
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Throws at first resolution when nothing is registered for the class, so the registry must be
    // filled before anything injects this.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaUtilPlatformModule::class)
            ?.let { it as AmaliaUtilPlatformModule }
            ?: error("No module registered for ${AmaliaUtilPlatformModule::class}")
    }

    // Because this is a factory, each injection reads settings again from the singleton module.
    factory {
        get<AmaliaUtilPlatformModule>().settings
    }
}

private val miscModule = module {
    factory {
        AmaliaAndroidDeviceSecureIdProvider(context = get<Context>())
    }

    // Because this is a single, every consumer shares one HardwareInfo built from the container's
    // Context.
    single {
        HardwareInfo(context = get<Context>())
    }

    factory {
        SystemUiVisibilityManager(mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher))
    }

    factory {
        AmaliaActionConfirmationDispatcher(
            applicationContext = get<Context>(),
            ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
        )
    }

    factory {
        ShareIntentRouter()
    }

    factory {
        BrowserIntentRouter()
    }
}

private val loggerModule = module {
    single<Logger> {
        LoggerAndroid()
    }
}

private val systemModule = module {
    // Consumers must request these with the same qualifier, which keeps them apart from any
    // unqualified LifecycleOwner or Looper binding.
    single<LifecycleOwner>(AmaliaKoinQualifierUtilPlatform.appProcessLifecyleOwner) {
        ProcessLifecycleOwner.get()
    }

    single<Looper>(AmaliaKoinQualifierUtilPlatform.mainLooper) {
        Looper.getMainLooper()
    }
}

/**
 * Load the four modules together. Context, AmaliaModuleRegistry and the qualified dispatchers must
 * also be resolvable in the same container.
 */
val utilPlatformModules: List<Module> = listOf(
    amaliaModule,
    miscModule,
    loggerModule,
    systemModule,
)
