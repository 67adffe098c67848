package nl.garnolin.mcdpg.amalia.destination.common.ui.device.orientation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.util.platform.ext.requireComponentActivity
import nl.garnolin.mcdpg.amalia.util.platform.orientation.OrientationLocker

/**
 * A composable effect that remembers a [RotatedEffectImpl] for the given context,
 * which passes the orientation lock and the effect to an [OrientationLocker].
 *
 * @param context Optional custom context.
 * @param lockOrientation Orientation lock.
 * @param effect Code to execute.
 */
@Composable
public fun RotatedEffect(
    context: Context = LocalContext.current,
    lockOrientation: OrientationLocker.LockOrientation,
    effect: () -> Unit
) {
    // Keyed only on context: later lockOrientation or effect values are ignored until the context
    // changes, which forgets the old instance and creates a new one.
    remember(context) {
        // The context must resolve to a ComponentActivity.
        RotatedEffectImpl(context.requireComponentActivity(), lockOrientation, effect)
    }
}
