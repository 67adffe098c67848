package app.recommendation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of RecommendationViewModel: its fully qualified class name, as in the component's map.
 */
public final class RecommendationViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.article.components.recommendation.RecommendationViewModel");
  }
}
