package com.pritefen;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application (singleton) component: the root of the graph that DaggerAppComponent builds.
 * The Hilt runtime reaches the retained components and the fragment getContext() flag through it.
 */
public abstract class BaseHiltFragment implements SingletonComponent, GeneratedComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  public abstract void injectMainApplication(MainApplication application);

  @Override
  public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
