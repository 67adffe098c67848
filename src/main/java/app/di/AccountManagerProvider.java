/*
 * Builds an AccountManager2 from a Context through
 * AppDependenciesModule.INSTANCE.provideFeatureFlags, and throws NullPointerException if that call
 * returns null.
 */
package app.di;

import android.content.Context;

import authentication.AccountManager2;

public final class AccountManagerProvider {
    public static AccountManager2 provide(Context ctxProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideFeatureFlags(ctxProvider));
    }
}
