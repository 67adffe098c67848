package app.push.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt key of NotificationSuggestionsViewModel: its fully qualified class name, as in the component's map.
 */
public final class NotificationSuggestionsViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return key();
  }

  public static String key() {
    return Preconditions.checkNotNullFromProvides("com.pritefen.push.notificationsuggestions.NotificationSuggestionsViewModel");
  }
}
