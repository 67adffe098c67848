/*
 * Holds the module's colour, on-colour and font as read-only values that can only be created
 * through Builder, since both constructors are internal.
 */
package nl.garnolin.mcdpg.amalia.audio.article

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

public class AmaliaAudioArticleSettings internal constructor(
    public val color: AmaliaModuleSettingsColor,
    public val onColor: AmaliaModuleSettingsColor,
    public val font: AmaliaModuleSettingsFont
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder internal constructor(
        private val color: AmaliaModuleSettingsColor,
        private val onColor: AmaliaModuleSettingsColor,
        private val font: AmaliaModuleSettingsFont
    ) {
        /**
         * Copies the three seeded values unchanged; the builder has no setters, so the DSL block
         * cannot alter them.
         */
        public fun build(): AmaliaAudioArticleSettings =
            AmaliaAudioArticleSettings(
                color = color,
                onColor = onColor,
                font = font
            )
    }
}
