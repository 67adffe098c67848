package nl.garnolin.mcdpg.amalia.media.favourites

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaMediaFavouritesSettings : AmaliaModuleSettings {
    @AmaliaModuleDsl
    class Builder {
        /**
         * The Builder has no options, so every build returns an empty settings instance.
         */
        fun build() = AmaliaMediaFavouritesSettings()
    }
}
