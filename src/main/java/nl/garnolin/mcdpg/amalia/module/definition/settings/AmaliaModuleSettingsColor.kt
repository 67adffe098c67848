/*
 * Models a settings colour as either a resource reference or a literal Int value.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

public sealed class AmaliaModuleSettingsColor {
    public data class Resource(public val value: Int) : AmaliaModuleSettingsColor()

    public data class Literal public constructor(
        public val value: Int,
    ) : AmaliaModuleSettingsColor()
}
