/*
 * Reports whether the calling thread runs the main Looper by comparing Looper instances.
 */
package ne;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
