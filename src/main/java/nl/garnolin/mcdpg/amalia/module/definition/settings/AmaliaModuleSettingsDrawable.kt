/*
 * Models a drawable setting as an Int resource id.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

public sealed class AmaliaModuleSettingsDrawable {
    public data class Resource(val resId: Int) : AmaliaModuleSettingsDrawable()
}
