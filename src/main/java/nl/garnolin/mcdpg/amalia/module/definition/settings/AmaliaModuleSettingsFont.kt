/*
 * Describes a font setting as either one resource with a weight and style, or a family that lists
 * several such resources.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

public sealed interface AmaliaModuleSettingsFont {
    public enum class AmaliaFontStyle {
        Normal,
        Italic,
    }

    public data class Resource(
        val resId: Int,
        val weight: Int = DEFAULT_WEIGHT,
        val style: AmaliaFontStyle = AmaliaFontStyle.Normal,
    ) : AmaliaModuleSettingsFont

    public data class Family(
        val fonts: List<Resource>,
    ) : AmaliaModuleSettingsFont

    public companion object {
        private const val DEFAULT_WEIGHT = 400
    }
}
