package app.di;

import app.pills.data.PillGroupDao;
import com.pritefen.db.AppDatabase;

public final class PillGroupDaoProvider {
    /**
     * The PillGroupDao comes from ReadLaterModule.provideReadLaterDao on the given database.
     */
    public static PillGroupDao provide(AppDatabase database) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ReadLaterModule.INSTANCE.provideReadLaterDao(database));
    }
}
