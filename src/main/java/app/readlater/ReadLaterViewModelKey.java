package app.readlater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of ReadLaterViewModel: its fully qualified class name, as in the component's map.
 */
public final class ReadLaterViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.readlater.articles.ReadLaterViewModel");
  }
}
