/*
 * Sets up injection for OnBoardingPushNotificationActivity. The constructor registers a
 * context-available listener. When the context arrives, inject casts the lazily created activity
 * component to OnBoardingPushNotificationActivityInjector and injects this activity once. The
 * default ViewModel factory is routed through DefaultViewModelFactories so view models can use the
 * same component.
 */
package com.pritefen.onboarding;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseOnBoardingPushNotificationActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check in getComponentManager never sees a half-constructed
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseOnBoardingPushNotificationActivity() {
    // Runs in the constructor, before any context exists, so the listener is in place when one
    // becomes available.
    initializeComponentOnContextAvailable();
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  // Injects the activity's members only once.
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated call does nothing. The cast requires this instance to
      // be an OnBoardingPushNotificationActivity.
      injected = true;
      ((OnBoardingPushNotificationActivityInjector) generatedComponent()).injectActivity(((OnBoardingPushNotificationActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void initializeComponentOnContextAvailable() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses the framework default factory as the base that DefaultViewModelFactories wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
