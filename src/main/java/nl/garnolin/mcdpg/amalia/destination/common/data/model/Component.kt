/*
 * Sealed base type for all page components, with the enum of component names they can report.
 * Decoding of the hierarchy goes through ComponentDeserializer instead of the default sealed-class
 * handling. Subclasses override componentName, which defaults to Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.ComponentDeserializer

@Serializable(with = ComponentDeserializer::class)
sealed class Component {
    open val componentName = ComponentName.Unknown

    @Serializable
    enum class ComponentName {
        Banner,
        Bookmarks,
        Carousel,
        GridList,
        LoadableList,
        MainAside,
        Page,
        Section,
        Tile,
        Disclaimer,
        Hero,
        VideoPlayer,
        Meta,
        LinkBar,
        ContinueListening,
        MyFavouriteProgramsCarousel,
        MyFavouritePodcastsCarousel,
        PodcastCarousel,
        /**
         * Catches all the results which are not expected.
         */
        Unknown;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name, so "Carousel" gives Carousel but
             * "carousel" falls back to Unknown.
             */
            fun getByName(name: String) = values().firstOrNull { it.name == name } ?: Unknown
        }
    }
}
