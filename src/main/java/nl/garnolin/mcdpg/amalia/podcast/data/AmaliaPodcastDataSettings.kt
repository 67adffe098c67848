package nl.garnolin.mcdpg.amalia.podcast.data

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * Carries no options; build() returns a new instance with nothing configured.
 */
class AmaliaPodcastDataSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        fun build(): AmaliaPodcastDataSettings {
            return AmaliaPodcastDataSettings()
        }
    }
}
