/*
 * Identifies every user-facing string as one member of a sealed type tree, grouped into car,
 * common, destination and media areas and then into smaller groups below them. Strings that need
 * no values are singleton objects; strings that need values filled in are data classes whose
 * properties carry those values. Each level is sealed, so an exhaustive when over any group sees
 * each key as its own case, and adding a key makes such a when fail to compile until the new case
 * is handled. The tree holds no text itself; it only names which string is wanted.
 */
package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Root type of the tree. Each nested interface extends its enclosing one, so a parameter typed as
 * a group, such as StringKey.Car, accepts only keys from that group and its subgroups.
 */
@Suppress("ConstructorParameterNaming", "PropertyName", "MaxLineLength")
sealed interface StringKey {
    /**
     * Car keys sit in four subgroups. A when over Car must reach the objects through Error,
     * Header, MediaMetadata or Tab, since no key implements Car directly.
     */
    sealed interface Car : StringKey {
        sealed interface Error : Car {
            object Default : Error
            object Network : Error
        }

        sealed interface Header : Car {
            object Featured : Header
            object Podcasts : Header
        }

        sealed interface MediaMetadata : Car {
            object Episodes : MediaMetadata
            object NewEpisodes : MediaMetadata
            object RadioAdbreak : MediaMetadata
        }

        sealed interface Tab : Car {
            object Home : Tab
            object Radio : Tab
            object RecentlyPlayed : Tab
        }
    }

    sealed interface Common : StringKey {
        sealed interface ContentDescription : Common {
            object Back : ContentDescription
            object Close : ContentDescription
            object Drag : ContentDescription
            object Favourite : ContentDescription
            object Feedback : ContentDescription
            object Follow : ContentDescription
            object Options : ContentDescription
            object Pause : ContentDescription
            object Play : ContentDescription
            object Premium : ContentDescription
            object Reload : ContentDescription
            object Share : ContentDescription
            object Watch : ContentDescription
        }

        /**
         * The simple name Error is also used under Car, Media.Game and Media.Playback, and in
         * other places. Code that imports more than one of them must qualify the name, or it
         * resolves to the wrong group.
         */
        sealed interface Error : Common {
            object AudioEpisodePlayback : Error
            object Generic : Error
            object Geoblock : Error
            object NetworkLong : Error
            object NetworkShort : Error
            object VideoNotFound : Error
        }

        sealed interface Label : Common {
            object Confirm : Label
            object Disabled : Label
            object GoBack : Label
            object Retry : Label
            object Understood : Label
        }
    }

    sealed interface Destination : StringKey {
        sealed interface Game : Destination {
            object AnnouncementIntroductionCta : Game
            object AnnouncementIntroductionMessage : Game
            object AnnouncementIntroductionTitle : Game
            object CompletedSubtitle : Game
            object ContinueGameCta : Game

            sealed interface Feedback : Game {
                object IconContentDescription : Feedback
                object RequestCta : Feedback
                object RequestMessage : Feedback
                object RequestTitle : Feedback
            }

            object NotFound : Game
            object NotPlayedYetSubtitle : Game
            object PausedSubtitle : Game
            object PlayGameCta : Game
            object PlaylistsHeader : Game

            sealed interface Push : Game {
                object SubscribedDialogClose : Push
                object SubscribedDialogMessage : Push
                object SubscribedDialogTitle : Push
            }

            object RecentlyPlayedHeader : Game

            /**
             * Every key in this group takes its value as an already formatted String, so digits
             * and separators are fixed before the key is built.
             */
            sealed interface Result : Game {
                /**
                 * The key does not derive the grammatical form from the count. The code that
                 * builds it picks Singular or Plural and passes the count as text. The two forms
                 * also name their property differently, attemptCount and attemptsCount.
                 */
                sealed interface Attempts : Result {
                    data class Plural(val attemptsCount: String) : Attempts
                    data class Singular(val attemptCount: String) : Attempts
                }

                sealed interface Points : Result {
                    data class Plural(val pointsCount: String) : Points
                    data class Singular(val pointCount: String) : Points
                }

                /**
                 * mmss is passed through as given. Nothing here checks that it looks like minutes
                 * and seconds.
                 */
                data class TimeInMMSS(val mmss: String) : Result
            }

            object SeeAllBundle : Game
        }

        sealed interface Podcast : Destination {
            /**
             * Inside Podcast, an unqualified Common means this nested group, not StringKey.Common.
             */
            sealed interface Common : Podcast {
                /**
                 * Unlike the Result keys, Duration and EpisodeNumber carry raw Ints, so turning
                 * the number into text happens where the key is read. As data classes they compare
                 * by value: Duration(5) equals another Duration(5) and has the same hash, so the
                 * two work as one map key.
                 */
                data class Duration(val durationMin: Int) : Common
                data class EpisodeNumber(val episode: Int) : Common

                sealed interface Error : Common {
                    object DetailNotFound : Error
                }

                object OptionAddBookmark : Common
                object OptionOpenPodcast : Common
                object OptionRemoveBookmark : Common
                object OptionResetProgress : Common
                object Play : Common
                object ShowMore : Common
            }

            sealed interface Home : Podcast {
                object Favourites : Home
                object MyList : Home
            }
        }

        sealed interface Video : Destination {
            sealed interface Error : Video {
                object PageNotFound : Error
                object PlaylistNotFound : Error
                object ShowNotFound : Error
            }

            sealed interface Home : Video {
                object FavouriteShows : Home
            }
        }
    }

    sealed interface Media : StringKey {
        sealed interface Audio : Media {
            sealed interface Bookmark : Audio {
                object Add : Bookmark
                object Remove : Bookmark
            }

            sealed interface Embed : Audio {
                sealed interface Article : Embed {
                    object Error : Article
                    object Start : Article
                }

                sealed interface Podcast : Embed {
                    object Description : Podcast
                    object Episodes : Podcast
                    object Error : Podcast
                    object Loading : Podcast
                }
            }

            sealed interface Player : Audio {
                object About : Player
                object OpenPlayer : Player
            }
        }

        /**
         * Media.Game is a separate type from Destination.Game. A when over one does not cover keys
         * of the other.
         */
        sealed interface Game : Media {
            object Close : Game
            object ConfirmExitGame : Game

            sealed interface Error : Game {
                object NotFound : Error
                object RewardRejected : Error
            }

            object LegacyCompletedSuccessSubtitle : Game
            object LegacyCompletedSuccessTitle : Game
            object PrerollLeadingText : Game
            object RewardedAdLeadingText : Game
        }

        sealed interface Playback : Media {
            sealed interface Error : Playback {
                object MediasessionBody : Error
                object MediasessionTitle : Error
            }

            object Live : Playback
            /**
             * duration is a String here, while Podcast's Duration takes an Int of minutes. Code
             * that builds both must format only this one itself.
             */
            data class RemainingDuration(val duration: String) : Playback
        }

        sealed interface Video : Media {
            object ControlUnmute : Video
            object CurrentVideo : Video

            sealed interface Quality : Video {
                object Auto : Quality
                object Title : Quality
            }

            object Subtitles : Video
        }
    }
}
