package com.pritefen;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained component, one per activity across configuration changes. It builds the activity
 * components and holds their shared ActivityRetainedLifecycle.
 */
public abstract class BaseHiltActivity implements ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {

  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();
}
