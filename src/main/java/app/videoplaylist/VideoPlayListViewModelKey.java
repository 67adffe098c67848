package app.videoplaylist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of VideoPlayListViewModel: its fully qualified class name, as in the component's map.
 */
public final class VideoPlayListViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.article.components.video.VideoPlayListViewModel");
  }
}
