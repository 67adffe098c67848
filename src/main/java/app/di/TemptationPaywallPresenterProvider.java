/*
 * Passes a PaywallResolver to AppDependenciesModule.INSTANCE.provideTemptationPaywallPresenter and
 * returns the TemptationAuthProvider it yields. A null return throws NullPointerException.
 */
package app.di;

import app.temptation.paywall.PaywallResolver;
import com.pritefen.mcdpg.TemptationAuthProvider;

public final class TemptationPaywallPresenterProvider {
    public static TemptationAuthProvider provide(PaywallResolver paywallResolverProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideTemptationPaywallPresenter(paywallResolverProvider));
    }
}
