/*
 * Writes the UsabillaFeedbackService straight into the fragment's package-visible feedback field.
 */
package com.pritefen.feedback;

import feedback.UsabillaFeedbackService;

public final class FeedbackFragmentMembersInjector {
  public static void injectFragmentField(FeedbackFragment fragment,
      UsabillaFeedbackService feedback) {
    fragment.feedback = feedback;
  }
}
