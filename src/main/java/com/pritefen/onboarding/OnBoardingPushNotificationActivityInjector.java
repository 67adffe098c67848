/*
 * Declares the single call that injects an OnBoardingPushNotificationActivity.
 */
package com.pritefen.onboarding;

public interface OnBoardingPushNotificationActivityInjector {
  void injectActivity(OnBoardingPushNotificationActivity onBoardingPushNotificationActivity);
}
