/*
 * Supplies the French text for every StringKey through a single expression-bodied when, so a
 * lookup is one pure match with no state, caching or fallback. Plain keys are matched by equality
 * and return fixed literals, while keys that carry values are matched with is checks and build
 * their text from those values through string templates. StringProviderFactory keeps one instance
 * of this class and returns it for AmaliaSdkLocale.FR, and StringProvider.invoke forwards here.
 */
package nl.garnolin.mcdpg.amalia.assets.strings.providers

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

/**
 * Holds no fields, so the single instance kept by StringProviderFactory can be handed to every
 * caller and give the same result for the same key.
 */
class StringProviderFr : StringProvider {
    /**
     * The when has no else branch, so the compiler requires a branch for every StringKey, and
     * adding a key fails the build until French text is added here. The return type is inferred as
     * String because every branch yields a literal or a template.
     */
    override fun getString(key: StringKey) = when (key) {
        StringKey.Common.Error.Generic -> "Une erreur est survenue, merci de réessayer plus tard."
        // The first part ends in a space so that the two concatenated sentences are separated in
        // the joined result.
        StringKey.Common.Error.NetworkLong ->
            "Désolé, il semblerait que vous rencontriez des problèmes de connexion. " +
                "Veuillez réessayer plus tard ou à partir d'une autre connexion internet."
        StringKey.Common.Error.NetworkShort -> "Vous n'avez pas de connexion Internet. Vérifiez votre connexion et réessayez."
        StringKey.Common.Error.AudioEpisodePlayback -> "Impossible de lire l'épisode pour l'instant. Veuillez réessayer plus tard."
        StringKey.Common.Error.VideoNotFound -> "Cette vidéo n'est pas / n'est plus disponible"
        StringKey.Common.Error.Geoblock -> "Désolé, cette vidéo n'est pas disponible dans votre région."
        StringKey.Common.Label.Retry -> "Réessayer"
        StringKey.Common.Label.GoBack -> "Retourner"
        StringKey.Common.Label.Confirm -> "D'accord"
        StringKey.Common.Label.Understood -> "J'ai compris"
        StringKey.Common.Label.Disabled -> "Désactivé"
        StringKey.Common.ContentDescription.Back -> "Retour"
        StringKey.Common.ContentDescription.Share -> "Partager"
        // Several keys map to the same word, such as Close here and in the Game sections, or Play
        // and Podcast Play, but each keeps its own branch so their texts can differ later without
        // touching callers.
        StringKey.Common.ContentDescription.Close -> "Fermer"
        StringKey.Common.ContentDescription.Drag -> "Glisser"
        StringKey.Common.ContentDescription.Favourite -> "Favori"
        StringKey.Common.ContentDescription.Follow -> "Suivre"
        StringKey.Common.ContentDescription.Options -> "Options"
        StringKey.Common.ContentDescription.Feedback -> "Donner votre avis"
        StringKey.Common.ContentDescription.Play -> "Lire"
        StringKey.Common.ContentDescription.Pause -> "Pause"
        StringKey.Common.ContentDescription.Reload -> "Recharger"
        StringKey.Common.ContentDescription.Premium -> "Premium"
        StringKey.Common.ContentDescription.Watch -> "Regarder"
        StringKey.Media.Audio.Embed.Podcast.Error -> "Désolé, quelque chose s'est mal passé"
        StringKey.Media.Audio.Embed.Article.Error -> "Une erreur est survenue..."
        StringKey.Media.Audio.Bookmark.Add -> "Écoutez plus tard"
        StringKey.Media.Audio.Bookmark.Remove -> "Conservé"
        StringKey.Media.Audio.Embed.Article.Start -> "Écouter l'article"
        StringKey.Media.Audio.Embed.Podcast.Loading -> "Charger le player..."
        StringKey.Media.Audio.Embed.Podcast.Episodes -> "Episodes"
        StringKey.Media.Audio.Embed.Podcast.Description -> "Sur le podcast"
        StringKey.Media.Audio.Player.About -> "À propos de cet épisode"
        StringKey.Media.Audio.Player.OpenPlayer -> "Vers le player"
        StringKey.Media.Video.ControlUnmute -> "Remettre le son"
        StringKey.Media.Video.CurrentVideo -> "En cours de lecture"
        StringKey.Media.Video.Subtitles -> "Sous-titres"
        StringKey.Media.Video.Quality.Title -> "Ajuster la qualité"
        // Lowercase, unlike the other labels, and returned exactly as written.
        StringKey.Media.Video.Quality.Auto -> "auto"
        // Long texts are wrapped onto the next line only for layout, and the returned value is the
        // single literal.
        StringKey.Media.Game.Error.NotFound ->
            "Désolé, nous ne trouvons pas le jeu. Il n'existe peut-être plus."
        StringKey.Media.Game.Error.RewardRejected ->
            "Veuillez réessayer plus tard pour recevoir une récompense"
        StringKey.Media.Game.Close -> "Fermer"
        StringKey.Media.Game.PrerollLeadingText -> "Le jeu commence après la publicité"
        StringKey.Media.Game.RewardedAdLeadingText -> "Le jeu continue après la publicité"
        StringKey.Media.Game.ConfirmExitGame -> "Appuyez à nouveau sur retour pour fermer le jeu"
        StringKey.Media.Game.LegacyCompletedSuccessTitle -> "Bien joué!"
        StringKey.Media.Game.LegacyCompletedSuccessSubtitle ->
            "Félicitations, vous avez résolu le puzzle."
        StringKey.Media.Playback.Error.MediasessionTitle -> "La lecture ne peut pas être reprise"
        StringKey.Media.Playback.Error.MediasessionBody -> "Ouvrez l'application pour reprendre la lecture."
        // The branch after this one matches by type because the key carries a value. A duration of
        // 5 yields "5 min de la fin", with the number inserted as given and no rounding or unit
        // conversion.
        StringKey.Media.Playback.Live -> "EN DIRECT"
        is StringKey.Media.Playback.RemainingDuration -> "${key.duration} min de la fin"
        StringKey.Destination.Podcast.Common.Error.DetailNotFound ->
            "Désolé, nous ne trouvons pas le podcast. Il n'existe peut-être plus."
        StringKey.Destination.Podcast.Common.Play -> "Lire"
        StringKey.Destination.Podcast.Common.OptionAddBookmark ->
            "Enregistrer l'épisode"
        StringKey.Destination.Podcast.Common.OptionRemoveBookmark ->
            "Ne plus enregistrer l'épisode"
        StringKey.Destination.Podcast.Common.OptionOpenPodcast -> "Aller au podcast"
        // The two branches after this one also read values from the key. An episode of 3 yields
        // "Épisode 3", and a durationMin of 12 yields "12 min".
        StringKey.Destination.Podcast.Common.OptionResetProgress ->
            "Supprimer de cette liste"
        is StringKey.Destination.Podcast.Common.EpisodeNumber -> "Épisode ${key.episode}"
        is StringKey.Destination.Podcast.Common.Duration -> "${key.durationMin} min"
        StringKey.Destination.Podcast.Common.ShowMore -> "...voir plus"
        StringKey.Destination.Podcast.Home.Favourites -> "Mes séries"
        StringKey.Destination.Podcast.Home.MyList -> "Ma liste"
        StringKey.Destination.Video.Error.ShowNotFound ->
            "Désolé, nous ne trouvons pas cette série. Il n'existe peut-être plus."
        StringKey.Destination.Video.Error.PlaylistNotFound ->
            "Désolé, nous ne trouvons pas cette liste de lecture. Il n'existe peut-être plus."
        StringKey.Destination.Video.Error.PageNotFound ->
            "Désolé, nous ne trouvons pas cette page. Il n'existe peut-être plus."
        StringKey.Destination.Video.Home.FavouriteShows -> "Mes séries préférées"
        StringKey.Destination.Game.RecentlyPlayedHeader -> "Joué récemment"
        StringKey.Destination.Game.PlaylistsHeader ->
            "Tous les jeux et casse-tête"
        StringKey.Destination.Game.PlayGameCta -> "Joue maintenant"
        StringKey.Destination.Game.ContinueGameCta -> "Jouer sur"
        StringKey.Destination.Game.PausedSubtitle -> "En pause"
        StringKey.Destination.Game.CompletedSubtitle -> "Terminé"
        StringKey.Destination.Game.NotPlayedYetSubtitle -> "Pas encore joué"
        StringKey.Destination.Game.NotFound -> "Le jeu ne peut pas être trouvé"
        StringKey.Destination.Game.SeeAllBundle -> "Voir tout"
        // The emoji is part of the literal and is returned as is.
        StringKey.Destination.Game.AnnouncementIntroductionTitle -> "Prêt pour le prochain niveau? 🎉"
        StringKey.Destination.Game.AnnouncementIntroductionMessage ->
            "Découvrez notre nouvelle section puzzles. Avec vos jeux de confiance dans un aperçu pratique. Beaucoup de plaisir!"
        StringKey.Destination.Game.AnnouncementIntroductionCta -> "Découvrez-le maintenant"
        StringKey.Destination.Game.Feedback.IconContentDescription -> "Retour"
        StringKey.Destination.Game.Feedback.RequestTitle -> "Donnez-nous vos commentaires!"
        // The escaped newlines produce an empty line between the two paragraphs when the text is
        // displayed.
        StringKey.Destination.Game.Feedback.RequestMessage -> "De cette façon, nous pouvons continuer à nous améliorer.\n\nSi vous souhaitez fournir des commentaires ultérieurement, l'icône de commentaires se trouve en haut du menu."
        // The five branches that follow interpolate values carried by the key. Singular and plural
        // are separate keys with differently named fields, attemptCount versus attemptsCount and
        // pointCount versus pointsCount. This provider renders whichever form it is given and does
        // not check the count, so Singular with attemptCount 1 gives "Terminé en 1 tentative" and
        // Plural with pointsCount 4 gives "4 points". TimeInMMSS inserts mmss unchanged before "
        // min".
        StringKey.Destination.Game.Feedback.RequestCta -> "Donnez votre avis"
        is StringKey.Destination.Game.Result.TimeInMMSS -> "Terminé en ${key.mmss} min"
        is StringKey.Destination.Game.Result.Attempts.Singular -> "Terminé en ${key.attemptCount} tentative"
        is StringKey.Destination.Game.Result.Attempts.Plural -> "Terminé en ${key.attemptsCount} tentatives"
        is StringKey.Destination.Game.Result.Points.Singular -> "${key.pointCount} point"
        is StringKey.Destination.Game.Result.Points.Plural -> "${key.pointsCount} points"
        StringKey.Destination.Game.Push.SubscribedDialogTitle -> "Notifications activées"
        StringKey.Destination.Game.Push.SubscribedDialogMessage ->
            "Vous recevrez désormais des notifications pour ce jeu"
        StringKey.Destination.Game.Push.SubscribedDialogClose -> "Fermer"
        // The Car keys below are separate from the Common keys even where the wording could
        // overlap, so each is looked up on its own.
        StringKey.Car.Tab.RecentlyPlayed -> "Continuer à écouter"
        StringKey.Car.Tab.Home -> "Home"
        StringKey.Car.Tab.Radio -> "Radio"
        StringKey.Car.Header.Featured -> "Mis en exergue"
        StringKey.Car.Header.Podcasts -> "Podcasts"
        StringKey.Car.MediaMetadata.NewEpisodes -> "Nouveaux épisodes"
        StringKey.Car.MediaMetadata.Episodes -> "épisodes"
        StringKey.Car.MediaMetadata.RadioAdbreak -> "Jeux publicitaires"
        StringKey.Car.Error.Default -> "Oops..."
        // This is the last key in the match, and any StringKey added later needs its own branch
        // here.
        StringKey.Car.Error.Network -> "U plié hors ligne"
    }
}
