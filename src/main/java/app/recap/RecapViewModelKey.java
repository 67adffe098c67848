package app.recap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of RecapViewModel: its fully qualified class name, as in the component's map.
 */
public final class RecapViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.section.teasers.recap.RecapViewModel");
  }
}
