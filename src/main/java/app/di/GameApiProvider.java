/*
 * Takes a GameModule instance, not a singleton, and asks it to build the GameApi from ApiServices;
 * null throws NullPointerException.
 */
package app.di;

import app.network2.GameApi;
import app.network3.ApiServices;

public final class GameApiProvider {
    public static GameApi provide(GameModule instance, ApiServices networkApiProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGameNetworkService(networkApiProvider));
    }
}
