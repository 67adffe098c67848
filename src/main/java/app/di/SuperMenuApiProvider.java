/*
 * Builds a SuperMenuApi from ApiServices using a passed SelriTiaModule instance rather than a
 * singleton. checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di;

import app.network2.SuperMenuApi;
import app.network3.ApiServices;

public final class SuperMenuApiProvider {
    /**
     * The SuperMenuApi comes from SelriTiaModule.provideSelriTiaNetworkService; trace it there.
     */
    public static SuperMenuApi provide(SelriTiaModule instance, ApiServices networkApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSelriTiaNetworkService(networkApiProvider));
    }
}
