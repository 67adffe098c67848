/*
 * Wires the SDK's three dependency graphs into the global lateinit instance slots of their
 * interfaces from one init bundle, and clears them again. Test installs reuse the normal path,
 * with a single scope serving both UI and IO work.
 */
package com.pellatix.temptationsdk.di

import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

internal class Dependencies {

    companion object {

        /**
         * Install TemptationSDK Modules
         */
        internal fun installDependencies(
            temptationInitBundle: TemptationInitBundle,
            isTesting: Boolean = false,
            scopeUI: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
            scopeIO: CoroutineContext = Dispatchers.IO
        ) {
            // Must run first because the network module below reads
            // TemptationDependencies.instance.scopeIO, and reading an unset lateinit property
            // throws.
            TemptationDependencies.instance = TemptationModule.getInstance(
                TemptationModule.Args(
                    temptationInitBundle,
                    isTesting = isTesting,
                    scopeUI = scopeUI,
                    scopeIO = scopeIO
                )
            )

            // Takes scopeIO from the temptation module, not from the argument, so under isTesting
            // it is the UI scope's context rather than the passed IO context.
            NetworkDependencies.instance = NetworkModule.getInstance(
                NetworkModule.Args(
                    temptationInitBundle = temptationInitBundle,
                    isTesting = isTesting,
                    scopeIO = TemptationDependencies.instance.scopeIO
                )
            )

            ViewEngineDependencies.instance = ViewEngineModule.getInstance(
                ViewEngineModule.Args(
                    temptationInitBundle = temptationInitBundle,
                    isTesting = isTesting
                )
            )
        }

        /**
         * Install TemptationSDK Modules with Test Configurations.
         */
        internal fun installTestDependencies(
            temptationInitBundle: TemptationInitBundle = TemptationInitBundle(null, "", ""),
            isTesting: Boolean = true,
            testCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
        ) {
            // Passing the test scope as scopeUI and its context as scopeIO puts every coroutine in
            // the modules on one context.
            installDependencies(
                temptationInitBundle,
                isTesting = isTesting,
                scopeUI = testCoroutineScope,
                scopeIO = testCoroutineScope.coroutineContext
            )
        }

        /**
         * Clears each module's holder; the instance fields set above are not reassigned here.
         */
        internal fun cleanDependencies() {
            TemptationModule.cleanInstance()
            NetworkModule.cleanInstance()
            ViewEngineModule.cleanInstance()
        }
    }
}
