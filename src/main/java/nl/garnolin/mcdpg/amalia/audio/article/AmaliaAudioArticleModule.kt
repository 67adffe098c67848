/*
 * Declares the audio article module: it builds AmaliaAudioArticleSettings from three style values
 * plus a settings block, hands them to the AmaliaModule base class and supplies its Koin modules.
 * It needs no other module and does nothing on install or registration.
 */
package nl.garnolin.mcdpg.amalia.audio.article

import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.article.di.audioArticleModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaAudioArticleModule(
    color: AmaliaModuleSettingsColor,
    onColor: AmaliaModuleSettingsColor,
    font: AmaliaModuleSettingsFont,
    settingsBuilder: AmaliaAudioArticleSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaAudioArticleSettings>(
    AmaliaAudioArticleSettings.Builder(color, onColor, font)
        .apply(settingsBuilder)
        .build()
) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> =
        emptySet()

    override fun provideKoinModules(): List<Module> = audioArticleModules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
