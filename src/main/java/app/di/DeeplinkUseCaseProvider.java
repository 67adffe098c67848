/*
 * Supplies DeeplinkUseCase from AppDependenciesModule.INSTANCE.provideDeeplinkUseCase; this is the
 * argument type that DeeplinkPresenterProvider.provide takes. A null result throws
 * NullPointerException.
 */
package app.di;

import app.deeplink2.DeeplinkUseCase;

public final class DeeplinkUseCaseProvider implements dagger.internal.Factory<DeeplinkUseCase> {
    @Override
    public DeeplinkUseCase get() {
        return provide();
    }

    public static DeeplinkUseCase provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideDeeplinkUseCase());
    }
}
