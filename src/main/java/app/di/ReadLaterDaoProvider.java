package app.di;

import app.pills.data.ReadLaterDao;
import com.pritefen.db.AppDatabase;

public final class ReadLaterDaoProvider {
    /**
     * The ReadLaterDao comes from ReadLaterModule.provideReadLaterDao on the given database.
     */
    public static ReadLaterDao provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
