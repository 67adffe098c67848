/*
 * Declares the single call that injects a FeedbackFragment's members.
 */
package com.pritefen.feedback;

public interface FeedbackFragmentInjector {
  void injectFeedbackFragment(FeedbackFragment feedbackFragment);
}
