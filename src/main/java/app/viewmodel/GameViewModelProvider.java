package app.viewmodel;

public final class GameViewModelProvider implements mv.a_2 {
    /**
     * Returns the same name as GameViewModelName, after passing it through bs.b_2.c.
     */
    public static String provideClassName() {
        return bs.b_2.c(GameViewModelName.getClassName());
    }
}
