/*
 * Defines a closed set of message singletons that carry no data: favourite series or show added or
 * removed, and podcast bookmark add or remove success or failure, plus load failure. Every level
 * is sealed, so a when over a message can be exhaustive without an else.
 */
package nl.garnolin.mcdpg.amalia.messaging.message

sealed interface MCDPGPlatformMessage {
    sealed interface Favourite : MCDPGPlatformMessage {
        sealed interface Series : Favourite {
            object Added : Series
            object Removed : Series
        }

        sealed interface Show : Favourite {
            object Added : Show
            object Removed : Show
        }
    }

    sealed interface PodcastBookmark : MCDPGPlatformMessage {
        object AddSuccess : PodcastBookmark
        object AddFailure : PodcastBookmark
        object RemoveSuccess : PodcastBookmark
        object RemoveFailure : PodcastBookmark
        object LoadFailure : PodcastBookmark
    }
}
