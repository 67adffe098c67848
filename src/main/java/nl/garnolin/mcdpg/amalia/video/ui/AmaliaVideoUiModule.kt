/*
 * Builds its settings by running the caller's lambda on a fresh AmaliaVideoUiSettings.Builder and
 * passing the result to AmaliaModule, then supplies its Koin modules, the modules it depends on,
 * and an install step that tells the router which activity opens fullscreen playback.
 */
package nl.garnolin.mcdpg.amalia.video.ui

import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass
import modules.legacy.LegacyModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter
import nl.garnolin.mcdpg.amalia.video.ui.di.videoUiModules
import nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen.MCDPGFullscreenVideoActivity
import org.koin.core.module.Module

/**
 * A builder-factory for [AmaliaVideoUiModule].
 *
 * Sets up the necessary dependencies.
 */
public class AmaliaVideoUiModule(
    settingsBuilder: AmaliaVideoUiSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaVideoUiSettings>(AmaliaVideoUiSettings.Builder().apply(settingsBuilder).build()) {
    override fun provideKoinModules(): List<Module> = videoUiModules

    override fun onRegistered() {
        // no op
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = LegacyModules.modules

    override fun install(context: Context) {
        // The lambda's own context parameter shadows the one given to install, so each intent is
        // built from the context the router passes when it calls the creator.
        AmaliaRouter.fullscreenIntentCreator = { context ->
            Intent(context, MCDPGFullscreenVideoActivity::class.java)
        }
    }
}
