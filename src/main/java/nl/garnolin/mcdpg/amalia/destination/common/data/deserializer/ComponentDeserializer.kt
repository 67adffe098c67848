/*
 * Picks the concrete Component serializer for a JSON element from its componentName field, as
 * kotlinx.serialization's content-based polymorphism requires. selectDeserializer turns the
 * field's text into a Component.ComponentName through getByName, then maps each name to the
 * matching model's serializer, which decodes the whole object. An element with no readable name,
 * or a name that maps to Unknown, falls back to UnknownComponent, so one unrecognised entry does
 * not stop the rest from decoding. LenientComponentListSerializer wraps this object in a
 * ListSerializer to decode component lists.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import nl.garnolin.mcdpg.amalia.destination.common.data.model.BannerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouriteShowsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LinkBarComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MainAsideComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PodcastCarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.UnknownComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.VideoPlayerComponent
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

object ComponentDeserializer :
    JsonContentPolymorphicSerializer<Component>(Component::class) {

    /**
     * This field names the component type; the chosen serializer then reads the other fields of
     * the same object.
     */
    private const val KEY_COMPONENT_NAME = "componentName"

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out Component> {
        // The chain yields null when the element is not a JSON object or has no componentName key,
        // but a nested object or array under that key makes jsonPrimitive throw. For example
        // {"componentName": "Hero"} passes the text Hero to getByName.
        val componentName =
            (element as? JsonObject)?.get(KEY_COMPONENT_NAME)?.jsonPrimitive?.content?.let {
                Component.ComponentName.getByName(it)
            }
        // The when is an expression with no else branch, so it must cover every ComponentName
        // value and null. A new name will not compile until it has a branch here.
        return when (componentName) {
            Component.ComponentName.Banner -> BannerComponent.serializer()
            Component.ComponentName.Bookmarks -> BookmarksComponent.serializer()
            Component.ComponentName.Carousel -> CarouselComponent.serializer()
            Component.ComponentName.Disclaimer -> DisclaimerComponent.serializer()
            Component.ComponentName.GridList -> GridListComponent.serializer()
            Component.ComponentName.Hero -> HeroComponent.serializer()
            Component.ComponentName.LoadableList -> LoadableListComponent.serializer()
            Component.ComponentName.MainAside -> MainAsideComponent.serializer()
            Component.ComponentName.Page -> PageComponent.serializer()
            Component.ComponentName.PodcastCarousel -> PodcastCarouselComponent.serializer()
            Component.ComponentName.Section -> SectionComponent.serializer()
            Component.ComponentName.Tile -> TileComponent.serializer()
            Component.ComponentName.VideoPlayer -> VideoPlayerComponent.serializer()
            Component.ComponentName.Meta -> MetaComponent.serializer()
            Component.ComponentName.LinkBar -> LinkBarComponent.serializer()
            Component.ComponentName.ContinueListening -> ContinueListeningComponent.serializer()
            // The two favourites carousel names map to models with other names: programs go to
            // FavouriteShowsComponent and podcasts go to FavouritePodcastsComponent.
            Component.ComponentName.MyFavouriteProgramsCarousel -> FavouriteShowsComponent.serializer()
            Component.ComponentName.MyFavouritePodcastsCarousel -> FavouritePodcastsComponent.serializer()
            // Unknown names and elements with no readable name share this branch, so the
            // surrounding list still decodes when the JSON holds a component that has no model
            // here.
            Component.ComponentName.Unknown,
            null -> UnknownComponent.serializer()
        }
    }
}
