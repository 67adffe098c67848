/*
 * Obtains the PaywallResolver from a Context through
 * AppDependenciesModule.INSTANCE.provideTemptationPaywallResolver, and rejects null with
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.temptation.paywall.PaywallResolver;

public final class PaywallResolverProvider {
    public static PaywallResolver provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideTemptationPaywallResolver(context));
    }
}
