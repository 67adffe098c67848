/*
 * Supplies ApiServices from AppDependenciesModule.INSTANCE.provideNetworkApi. get() and the static
 * provide() follow one path, and a null result raises NullPointerException.
 */
package app.di;

import app.network3.ApiServices;

public final class ApiServicesProvider implements dagger.internal.Factory<ApiServices> {
    @Override
    public ApiServices get() {
        return provide();
    }

    public static ApiServices provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideNetworkApi());
    }
}
