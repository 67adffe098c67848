package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

/**
 * Failure cause returned by [AmaliaGamePushUsecase] when push subscriptions are disabled.
 */
public object AmaliaGamePushDisabledException : IllegalStateException("Games push subscriptions are disabled")
