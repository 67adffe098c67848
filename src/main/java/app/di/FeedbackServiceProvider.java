/*
 * Passes the Context to AppDependenciesModule.INSTANCE.provideConsentManager and returns the
 * feedback service it yields, throwing NullPointerException on null.
 */
package app.di;

import android.content.Context;

import feedback.UsabillaFeedbackService;

public final class FeedbackServiceProvider {
    public static UsabillaFeedbackService provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideConsentManager(context));
    }
}
