package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * Push state of one game: Disabled when push subscriptions are switched off in the settings,
 * otherwise whether the user follows the game.
 */
public enum class AmaliaGamePushState {
    Subscribed,
    Unsubscribed,
    Disabled,
}
