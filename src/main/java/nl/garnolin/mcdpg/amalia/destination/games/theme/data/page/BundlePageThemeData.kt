/*
 * Wraps the bundle page width fraction in a Dimensions value. Factory.create reads the provider
 * once, so the result is a snapshot that does not follow later rotation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

data class BundlePageThemeData(
    val dimensions: Dimensions,
) {

    data class Dimensions(
        val widthFraction: Float
    )

    class Factory(
        private val bundlePageDimensionProvider: BundlePageScreenSizeDimensionProvider
    ) {
        fun create(): BundlePageThemeData {
            return BundlePageThemeData(
                dimensions = BundlePageThemeData.Dimensions(
                    widthFraction = bundlePageDimensionProvider.widthFraction
                )
            )
        }
    }
}
