package com.pritefen.supermenu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of SuperMenuViewModel: its fully qualified class name, as in the component's map.
 */
public final class SuperMenuViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.supermenu.SuperMenuViewModel");
  }
}
