/*
 * Assigns the UsabillaFeedbackService directly to the activity's package-visible feedback field.
 */
package com.pritefen.game;

import feedback.UsabillaFeedbackService;

public final class GamesDestinationFeedbackActivityMembersInjector {
  public static void injectActivityField(GamesDestinationFeedbackActivity activity,
      UsabillaFeedbackService feedback) {
    activity.feedback = feedback;
  }
}
