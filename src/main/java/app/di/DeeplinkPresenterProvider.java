/*
 * Passes a DeeplinkUseCase to AppDependenciesModule.INSTANCE.provideDeeplinkPresenter and returns
 * the InGameDeeplinkProvider it yields, throwing NullPointerException if that is null.
 */
package app.di;

import app.deeplink2.DeeplinkUseCase;
import com.pritefen.mcdpg.InGameDeeplinkProvider;

public final class DeeplinkPresenterProvider {
    public static InGameDeeplinkProvider provide(DeeplinkUseCase deeplinkUseCaseProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideDeeplinkPresenter(deeplinkUseCaseProvider));
    }
}
