package nl.garnolin.mcdpg.amalia.destination.video.ui

import nl.garnolin.mcdpg.amalia.destination.video.ui.navigation.MCDPGVideoDestinationRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont

/**
 * Provide the configuration for the Video destination module UI.
 *
 * @param titleFont an override to define an external font for usage in titles
 * @param bodyFont an override to define an external font for usage in text body
 * @param experimentalFavouriteEnabled enables favourites (EXPERIMENTAL)
 * @param experimentalPushEnabled enables push notification settings (EXPERIMENTAL)
 * @param toolbarImage allows for an image in the toolbar.
 * @param premiumLabelListImage
 * The drawable resource to be used for premium content in dashboard and list view.
 * @param premiumLabelInlineImage
 * The drawable resource to be used for premium content in inline view.
 * @param router allows customizing the routing of the application.
 */
public class AmaliaDestinationVideoUiSettings(
    public val titleFont: AmaliaModuleSettingsFont?,
    public val bodyFont: AmaliaModuleSettingsFont?,
    public val primaryBrandColor: AmaliaModuleSettingsColor?,
    public val secondaryBrandColor: AmaliaModuleSettingsColor?,
    public val experimentalFavouriteEnabled: Boolean,
    public val experimentalPushEnabled: Boolean,
    public val toolbarImage: Int?,
    public val premiumLabelListImage: Int,
    public val premiumLabelInlineImage: Int,
    public val router: MCDPGVideoDestinationRouter?,
) : AmaliaModuleSettings {
    /**
     * Build the [AmaliaDestinationVideoUiSettings] instance.
     */
    @AmaliaModuleDsl
    public class Builder {
        /**
         * An override to define an external font for usage in titles.
         */
        public var titleFont: AmaliaModuleSettingsFont? = null

        /**
         * An override to define an external font for usage in text body.
         */
        public var bodyFont: AmaliaModuleSettingsFont? = null

        /**
         * An override for the primary brand color to be used throughout the module.
         */
        public var primaryBrandColor: AmaliaModuleSettingsColor? = null

        /**
         * An override for the secondary brand color to be used throughout the module.
         */
        public var secondaryBrandColor: AmaliaModuleSettingsColor? = null

        /**
         * Allows for an image in the toolbar.
         */
        public var toolbarImage: Int? = null

        /**
         * The image to be used for premium content labels in list and dashboard views.
         */
        public var premiumLabelList: Int = 0

        /**
         * The image to be used for premium content labels in inline views.
         */
        public var premiumLabelInline: Int = 0

        /**
         * Off by default. Enables favourites; this is experimental.
         */
        public var experimentalFavouriteEnabled: Boolean = false

        /**
         * Off by default. Enables push notification settings; this is experimental.
         */
        public var experimentalPushEnabled: Boolean = false

        /**
         * A custom router for the application.
         */
        public var router: MCDPGVideoDestinationRouter? = null

        /**
         * @suppress
         */
        public fun build(): AmaliaDestinationVideoUiSettings {
            // Each call creates a new settings instance from the builder's current values, with no
            // validation. Builder properties premiumLabelList and premiumLabelInline map to
            // premiumLabelListImage and premiumLabelInlineImage. If never set, both stay 0 and are
            // passed through unchanged. The nullable fonts, colors, toolbar image and router stay
            // null unless assigned.
            return AmaliaDestinationVideoUiSettings(
                titleFont = titleFont,
                bodyFont = bodyFont,
                primaryBrandColor = primaryBrandColor,
                secondaryBrandColor = secondaryBrandColor,
                toolbarImage = toolbarImage,
                premiumLabelListImage = premiumLabelList,
                premiumLabelInlineImage = premiumLabelInline,
                experimentalFavouriteEnabled = experimentalFavouriteEnabled,
                experimentalPushEnabled = experimentalPushEnabled,
                router = router,
            )
        }
    }
}
