package app.ad;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of AdViewModel: its fully qualified class name, as in the component's map.
 */
public final class AdViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.article.components.ad.AdViewModel");
  }
}
