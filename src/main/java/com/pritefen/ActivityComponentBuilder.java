package com.pritefen;

import android.app.Activity;

/**
 * Builder of the per-activity component; activity(...) must be called before build().
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  @Override
  ActivityComponentBuilder activity(Activity activity);

  @Override
  ActivityComponent build();
}
