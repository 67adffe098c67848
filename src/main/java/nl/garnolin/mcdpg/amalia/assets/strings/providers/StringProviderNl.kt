/*
 * Maps each StringKey to its Dutch display text. Plain keys get a fixed literal, and keys that
 * carry values, such as a duration, an episode number or a score, have that text built from their
 * own data. A caller holding a StringProvider passes a key to getString and gets back a finished
 * String. Nothing is cached or shared between calls, so the class holds no state and every lookup
 * stands on its own.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Holds no fields, so one instance can serve any number of callers and lookups. All of its
 * behaviour is the single getString mapping below.
 */
class StringProviderNl : StringProvider {

    /**
     * The when is an expression with no else branch, so the compiler accepts it only while every
     * StringKey case is listed here. Adding a new key therefore stops this file from compiling
     * until a Dutch text is added for it. Plain branches match singleton keys by equality. The is
     * branches smart-cast key so that its properties can be read inside the string template.
     */
    override fun getString(key: StringKey): String = when (key) {
        StringKey.Common.Error.Generic -> "Er ging iets mis, probeer het later opnieuw."
        StringKey.Common.Error.NetworkLong -> "Helaas, het lijkt erop dat er verbindingsproblemen zijn. Probeer het later opnieuw, of via een andere internetverbinding."
        StringKey.Common.Error.NetworkShort -> "Je hebt geen internetverbinding. Controleer je verbinding en probeer het opnieuw."
        StringKey.Common.Error.AudioEpisodePlayback -> "Helaas, we kunnen de aflevering op dit moment niet afspelen. Kom later terug om het opnieuw te proberen."
        StringKey.Common.Error.VideoNotFound -> "Deze video is niet (meer) beschikbaar"
        StringKey.Common.Error.Geoblock -> "Helaas, deze video is niet beschikbaar op uw huidige locatie."
        StringKey.Common.Label.Retry -> "Opnieuw"
        StringKey.Common.Label.GoBack -> "Ga terug"
        StringKey.Common.Label.Confirm -> "OK"
        StringKey.Common.Label.Disabled -> "Uitgeschakeld"
        StringKey.Common.Label.Understood -> "Ik begrijp het"
        StringKey.Common.ContentDescription.Back -> "Vorige"
        StringKey.Common.ContentDescription.Share -> "Delen"
        // The same text appears under several keys, for example Sluiten also for the game close
        // and the push dialog close. Each key maps on its own, so editing one leaves the others
        // unchanged.
        StringKey.Common.ContentDescription.Close -> "Sluiten"
        StringKey.Common.ContentDescription.Drag -> "Slepen"
        StringKey.Common.ContentDescription.Favourite -> "Favoriet"
        StringKey.Common.ContentDescription.Follow -> "Volgen"
        StringKey.Common.ContentDescription.Options -> "Opties"
        StringKey.Common.ContentDescription.Feedback -> "Feedback geven"
        StringKey.Common.ContentDescription.Play -> "Afspelen"
        StringKey.Common.ContentDescription.Pause -> "Pauzeren"
        StringKey.Common.ContentDescription.Reload -> "Herladen"
        StringKey.Common.ContentDescription.Premium -> "Premium"
        StringKey.Common.ContentDescription.Watch -> "Kijken"

        StringKey.Media.Audio.Embed.Podcast.Error -> "Helaas, er is iets fout gegaan"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Over de podcast"
        StringKey.Media.Audio.Embed.Podcast.Loading -> "Podcast laden..."
        StringKey.Media.Audio.Embed.Podcast.Episodes -> "Afleveringen"

        StringKey.Media.Audio.Embed.Article.Error -> "Er is iets fout gegaan..."
        StringKey.Media.Audio.Embed.Article.Start -> "Artikel luisteren"

        StringKey.Media.Audio.Bookmark.Add -> "Luister later"
        StringKey.Media.Audio.Bookmark.Remove -> "Bewaard"

        StringKey.Media.Audio.Player.About -> "Over deze aflevering"
        StringKey.Media.Audio.Player.OpenPlayer -> "Naar de player"

        StringKey.Media.Video.ControlUnmute -> "Dempen opheffen"
        StringKey.Media.Video.CurrentVideo -> "Aan het kijken"
        StringKey.Media.Video.Subtitles -> "Ondertiteling"
        StringKey.Media.Video.Quality.Title -> "Kwaliteit aanpassen"
        // Kept lowercase, unlike the other labels, because the text is returned exactly as written
        // with no case change.
        StringKey.Media.Video.Quality.Auto -> "auto"

        StringKey.Media.Game.Error.NotFound -> "We kunnen het spel helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Media.Game.Error.RewardRejected -> "Probeer later nog eens om een beloning te ontvangen"
        StringKey.Media.Game.Close -> "Sluiten"
        StringKey.Media.Game.PrerollLeadingText -> "Het spel begint na de advertentie"
        StringKey.Media.Game.RewardedAdLeadingText -> "Het spel gaat verder na de advertentie"
        StringKey.Media.Game.ConfirmExitGame -> "Druk nogmaals op terug om het spel af te sluiten"
        StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Goed gedaan!"
        StringKey.Media.Game.LegacyCompletedSuccessSubtitle -> "Gefeliciteerd, je hebt de puzzel opgelost."

        // The RemainingDuration branch after LIVE inserts key.duration through its toString with
        // no formatting, so a duration of 12 yields Nog 12 min. Any unit conversion must happen
        // before the key is built.
        StringKey.Media.Playback.Error.MediasessionTitle -> "Afspelen kan niet worden hervat"
        StringKey.Media.Playback.Error.MediasessionBody -> "Open de app om afspelen te hervatten."
        StringKey.Media.Playback.Live -> "LIVE"
        is StringKey.Media.Playback.RemainingDuration -> "Nog ${key.duration} min"

        StringKey.Destination.Podcast.Common.ShowMore -> "...meer weergeven"
        StringKey.Destination.Podcast.Common.OptionAddBookmark -> "Bewaar aflevering"
        StringKey.Destination.Podcast.Common.OptionRemoveBookmark -> "Aflevering niet meer bewaren"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Naar de podcast"
        StringKey.Destination.Podcast.Common.OptionResetProgress -> "Verwijderen uit deze lijst"
        StringKey.Destination.Podcast.Common.Play -> "Afspelen"
        // The two branches below take their numbers from the key: an episode of 4 gives Aflevering
        // 4, and a durationMin of 30 gives 30 min.
        StringKey.Destination.Podcast.Common.Error.DetailNotFound -> "We kunnen de podcast helaas niet vinden. Mogelijk bestaat deze niet meer."
        is StringKey.Destination.Podcast.Common.EpisodeNumber -> "Aflevering ${key.episode}"
        is StringKey.Destination.Podcast.Common.Duration -> "${key.durationMin} min"

        StringKey.Destination.Podcast.Home.Favourites -> "Mijn series"
        StringKey.Destination.Podcast.Home.MyList -> "Mijn lijst"

        StringKey.Destination.Video.Error.ShowNotFound -> "We kunnen deze serie helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Error.PlaylistNotFound -> "We kunnen deze playlist helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Error.PageNotFound -> "We kunnen deze pagina helaas niet vinden. Mogelijk bestaat deze niet meer."
        StringKey.Destination.Video.Home.FavouriteShows -> "Mijn favoriete series"

        StringKey.Destination.Game.RecentlyPlayedHeader -> "Recent gespeeld"
        StringKey.Destination.Game.PlaylistsHeader -> "Alle games & puzzels"
        StringKey.Destination.Game.PlayGameCta -> "Nu spelen"
        StringKey.Destination.Game.ContinueGameCta -> "Speel verder"
        StringKey.Destination.Game.PausedSubtitle -> "Gepauzeerd"
        StringKey.Destination.Game.CompletedSubtitle -> "Voltooid"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Nog niet gespeeld"
        StringKey.Destination.Game.NotFound -> "Het spel kan niet worden gevonden."
        StringKey.Destination.Game.SeeAllBundle -> "Bekijk alle"
        // The escape sequence at the end is a UTF-16 surrogate pair, so it adds two Char units to
        // the String length while it displays as one character.
        StringKey.Destination.Game.AnnouncementIntroductionTitle -> "Klaar voor het volgende level? \uD83C\uDF89"
        StringKey.Destination.Game.AnnouncementIntroductionMessage -> "Ontdek onze vernieuwde puzzel sectie. Met je vertrouwde spellen in een handig overzicht. Veel plezier!"
        StringKey.Destination.Game.AnnouncementIntroductionCta -> "Ontdek het nu"

        StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Geef ons feedback!"
        // The two newline characters leave an empty line between the two sentences when the text
        // is shown.
        StringKey.Destination.Game.Feedback.RequestMessage -> "Zo kunnen we blijven verbeteren.\n\nMocht je later feedback willen geven, staat het feedback icoon bovenin het menu."
        // The result branches after this one do not choose singular or plural themselves. The
        // caller picks the Singular or Plural key for the count, and each reads its own property:
        // attemptCount versus attemptsCount, and pointCount versus pointsCount. TimeInMMSS inserts
        // key.mmss unchanged, so a value of 03:15 gives Voltooid in 03:15 min.
        StringKey.Destination.Game.Feedback.RequestCta -> "Geef feedback"

        is StringKey.Destination.Game.Result.TimeInMMSS -> "Voltooid in ${key.mmss} min"
        is StringKey.Destination.Game.Result.Attempts.Singular -> "Voltooid in ${key.attemptCount} poging"
        is StringKey.Destination.Game.Result.Attempts.Plural -> "Voltooid in ${key.attemptsCount} pogingen"
        is StringKey.Destination.Game.Result.Points.Singular -> "${key.pointCount} punt"
        is StringKey.Destination.Game.Result.Points.Plural -> "${key.pointsCount} punten"

        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Meldingen ingeschakeld"
        StringKey.Destination.Game.Push.SubscribedDialogMessage -> "Je ontvangt vanaf nu meldingen voor dit spel"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Sluiten"

        // Car metadata keys are spread over this section rather than grouped together. Branch
        // order has no effect on the result, because each key is a distinct case and only one
        // branch can match it.
        StringKey.Car.MediaMetadata.NewEpisodes -> "Nieuwe afleveringen"
        StringKey.Car.Tab.RecentlyPlayed -> "Luister verder"
        StringKey.Car.Tab.Home -> "Home"
        StringKey.Car.Tab.Radio -> "Radio"
        StringKey.Car.Header.Featured -> "Uitgelicht"
        StringKey.Car.Header.Podcasts -> "Podcasts"
        StringKey.Car.MediaMetadata.Episodes -> "afleveringen"

        StringKey.Car.Error.Default -> "Oeps..."
        StringKey.Car.Error.Network -> "U bent offline"
        StringKey.Car.MediaMetadata.RadioAdbreak -> "Reclame speelt af"
    }
}
