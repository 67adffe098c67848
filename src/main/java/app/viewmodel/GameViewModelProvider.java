package app.viewmodel;

public final class GameViewModelProvider implements dagger.internal.Factory<String> {
    @Override
    public String get() {
        return provideClassName();
    }

    /**
     * Returns the same name as GameViewModelName, after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String provideClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(GameViewModelName.getClassName());
    }
}
