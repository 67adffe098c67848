package app.viewmodel;

public final class GameViewModelProvider implements mv.a_2 {
    /**
     * Returns the same name as GameViewModelName, after passing it through Preconditions.checkNotNullFromProvides.
     */
    public static String provideClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(GameViewModelName.getClassName());
    }
}
