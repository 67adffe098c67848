/*
 * Obtains a RatingPrompt from CoreModule.INSTANCE.provideSettingsStore using the Context. A null
 * result throws.
 */
package app.di;

import android.content.Context;

import app.rating.RatingPrompt;

public final class RatingPromptProvider {
    public static RatingPrompt provide(Context ctxProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSettingsStore(ctxProvider));
    }
}
