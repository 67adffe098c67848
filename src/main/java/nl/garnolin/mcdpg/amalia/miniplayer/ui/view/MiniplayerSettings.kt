/*
 * Wraps content in the miniplayer theme. By default the settings come from the AmaliaModule
 * registered in Koin under the miniplayer UI module's qualifier, cast to AmaliaMiniplayerUiModule.
 * Passing settings directly skips that lookup.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiSettings
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers

@Composable
public fun MiniplayerSettings(
    settings: AmaliaMiniplayerUiSettings = (
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
            .get<AmaliaModule<*>>(AmaliaKoinModuleQualifiers.getQualifier(AmaliaMiniplayerUiModule::class))
            as AmaliaMiniplayerUiModule
        ).settings,
    content: @Composable () -> Unit
) {
    // Only themeData is taken from the settings.
    MiniplayerThemeRoot(settings.themeData) {
        content()
    }
}
