/*
 * Declares the single call that injects a GamesDestinationFeedbackActivity.
 */
package com.pritefen.game;

public interface GamesDestinationFeedbackActivityInjector {
  void injectActivity(GamesDestinationFeedbackActivity gamesDestinationFeedbackActivity);
}
