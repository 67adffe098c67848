/*
 * Wraps the detail page width fraction in a Dimensions value, built by Factory.create from a
 * single read of DetailPageScreenSizeDimensionProvider. A later size change needs a new create
 * call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

data class DetailPageThemeData(
    val dimensions: Dimensions,
) {

    data class Dimensions(
        val widthFraction: Float
    )

    class Factory(
        private val detailPageDimensionProvider: DetailPageScreenSizeDimensionProvider
    ) {
        fun create(): DetailPageThemeData {
            return DetailPageThemeData(
                dimensions = Dimensions(
                    widthFraction = detailPageDimensionProvider.widthFraction
                )
            )
        }
    }
}
