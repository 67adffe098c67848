package app.podcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of PodcastsBookmarksViewModel: its fully qualified class name, as in the component's map.
 */
public final class PodcastsBookmarksViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.readlater.podcast.PodcastsBookmarksViewModel");
  }
}
