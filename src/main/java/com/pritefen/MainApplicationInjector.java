package com.pritefen;

import com.pritefen.mcdpg.InGameDeeplinkProvider;
import com.pritefen.mcdpg.PushSubscriptionProvider;
import com.pritefen.mcdpg.TemptationAuthProvider;

import feedback.UsabillaFeedbackService;

/**
 * Sets MainApplication's injected fields. Plain assignments: any earlier value is overwritten.
 */
public final class MainApplicationInjector {
  public static void injectMcdpgModule(MainApplication instance, TemptationAuthProvider cacAuthProvider) {
    instance.cacAuthProvider = cacAuthProvider;
  }

  public static void injectMcdpgSession(MainApplication instance, PushSubscriptionProvider pushSubscriptionProvider) {
    instance.pushSubscriptionProvider = pushSubscriptionProvider;
  }

  public static void injectMcdpgPresenter(MainApplication instance, InGameDeeplinkProvider inGameDeeplinkProvider) {
    instance.inGameDeeplinkProvider = inGameDeeplinkProvider;
  }

  public static void injectFeedbackService(MainApplication instance, UsabillaFeedbackService feedbackService) {
    instance.feedbackService = feedbackService;
  }
}
