/*
 * Passes the given Context to AppDependenciesModule.INSTANCE.provideAppDatabase and returns the
 * AppDatabase, throwing NullPointerException if the result is null.
 */
package app.di;

import android.content.Context;

import com.pritefen.db.AppDatabase;

public final class AppDatabaseProvider {
    public static AppDatabase provide(Context contextProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAppDatabase(contextProvider));
    }
}
