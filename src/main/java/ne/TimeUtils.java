/*
 * Turns milliseconds into whole seconds by truncating division, keeping -1 as -1.
 */
package ne;

public final class TimeUtils {
    public static int millisToSeconds(int millis) {
        return millis == -1 ? -1 : millis / 1000;
    }
}
