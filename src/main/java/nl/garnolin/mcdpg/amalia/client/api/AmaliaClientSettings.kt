package nl.garnolin.mcdpg.amalia.client.api

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; the module applies its builder block to a fresh instance.
 */
@AmaliaModuleDsl
class AmaliaClientSettings : AmaliaModuleSettings
