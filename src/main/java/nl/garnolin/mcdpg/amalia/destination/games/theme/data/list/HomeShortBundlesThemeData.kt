/*
 * Wraps the short bundles dimension data; create asks the injected dimensions factory for a fresh
 * instance and adds no values of its own.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

data class HomeShortBundlesThemeData(
    val dimensions: HomeShortBundlesDimensionsThemeData,
) {

    class Factory(
        private val dimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory,
    ) {

        fun create(): HomeShortBundlesThemeData = HomeShortBundlesThemeData(
            dimensions = dimensionsFactory.create(),
        )
    }
}
