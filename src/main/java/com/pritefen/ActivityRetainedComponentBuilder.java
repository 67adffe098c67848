package com.pritefen;

/**
 * Builder of the retained (per activity, kept across configuration changes) component.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  @Override
  BaseHiltActivity build();
}
