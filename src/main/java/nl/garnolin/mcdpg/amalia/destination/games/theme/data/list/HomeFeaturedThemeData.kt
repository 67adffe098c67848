/*
 * Wraps the featured list's dimension data; create delegates entirely to the injected dimensions
 * factory and adds no values of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

data class HomeFeaturedThemeData(
    val dimensions: HomeFeaturedDimensionsThemeData,
) {

    class Factory(
        private val dimensionsFactory: HomeFeaturedDimensionsThemeData.Factory,
    ) {

        fun create(): HomeFeaturedThemeData = HomeFeaturedThemeData(
            dimensions = dimensionsFactory.create(),
        )
    }
}
