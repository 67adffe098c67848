/*
 * Obtains PushPermissionManager by passing the Context to
 * AppDependenciesModule.INSTANCE.providePushManager. A null return throws NullPointerException.
 */
package app.di;

import android.content.Context;

import com.pritefen.push.PushPermissionManager;

public final class PushPermissionManagerProvider {
    public static PushPermissionManager provide(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.providePushManager(context));
    }
}
