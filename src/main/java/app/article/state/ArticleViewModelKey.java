package app.article.state;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of ArticleViewModel: its fully qualified class name, as in the component's map.
 */
public final class ArticleViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.article.ArticleViewModel");
  }
}
