package com.pritefen;

import com.pritefen.game.GamesDestinationFeedbackActivityInjector;
import com.pritefen.onboarding.OnBoardingPushNotificationActivityInjector;
import com.pritefen.settings.SettingsActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The per-activity component. The Hilt activity bases cast generatedComponent() to their injector
 * interface, so this implements each of them.
 */
public abstract class ActivityComponent implements dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, UpdateActivityInjector,
    MainActivityInjector, SettingsActivityInjector, OnBoardingPushNotificationActivityInjector,
    GamesDestinationFeedbackActivityInjector {

  @Override
  public abstract FragmentComponentBuilder fragmentComponentBuilder();
}
