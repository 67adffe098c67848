/*
 * Supplies a DateFormatter from CoreModule.INSTANCE.provideEmptyCache. get() forwards to
 * provide(), which throws NullPointerException if null comes back.
 */
package app.di;

import app.util.DateFormatter;

public final class DateFormatterProvider implements dagger.internal.Factory<DateFormatter> {
    @Override
    public DateFormatter get() {
        return provide();
    }

    public static DateFormatter provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideEmptyCache());
    }
}
