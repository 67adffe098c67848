/*
 * Returns one fixed, fully qualified class name as a String constant.
 */
package app.viewmodel;

public final class GameViewModelName {

    public static String getClassName() {
        return "com.pritefen.article.components.game.GameViewModel";
    }
}
