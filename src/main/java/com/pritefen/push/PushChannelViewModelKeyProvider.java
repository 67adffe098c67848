package com.pritefen.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushChannelViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  /**
   * The key is the class-name string from PushChannelViewModelClassName, passed through
   * checkNotNullFromProvides.
   */
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PushChannelViewModelClassName.getClassName());
  }
}
