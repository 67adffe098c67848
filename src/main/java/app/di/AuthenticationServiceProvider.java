/*
 * Obtains an AuthenticationService by passing the Context to
 * AppDependenciesModule.INSTANCE.provideAppComponent. A null return throws NullPointerException.
 */
package app.di;

import android.content.Context;

import authentication.AuthenticationService;

public final class AuthenticationServiceProvider {
    public static AuthenticationService provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAppComponent(context));
    }
}
