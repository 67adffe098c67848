/*
 * Reports whether an activity's system bars are visible, using the window-insets listener from API
 * 30 onwards and the deprecated system UI flags before that. Each call sets the decor view's
 * single listener of that kind, replacing any earlier one.
 */
package nl.garnolin.mcdpg.amalia.util.platform.systemui

import android.app.Activity
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

fun Activity.observeSystemUiVisibility(
    onSystemUiVisibilityChange: (isVisible: Boolean) -> Unit,
) {
    val rootView: View = window.decorView

    if (SDK_INT >= Build.VERSION_CODES.R) observeSystemUiVisibilityPostR(rootView, onSystemUiVisibilityChange)
    else observeSystemUiVisibilityPreR(rootView, onSystemUiVisibilityChange)
}

@RequiresApi(Build.VERSION_CODES.R)
private fun observeSystemUiVisibilityPostR(
    rootView: View,
    onSystemUiVisibilityChange: (isVisible: Boolean) -> Unit,
) {
    rootView.setOnApplyWindowInsetsListener { v, insets ->
        onSystemUiVisibilityChange(insets.isVisible(WindowInsets.Type.systemBars()))
        // Handing the insets on to the view's default handling keeps normal inset layout working;
        // the callback runs on every insets dispatch, not only on changes.
        v.onApplyWindowInsets(insets)
    }
}

private fun observeSystemUiVisibilityPreR(
    rootView: View,
    onSystemUiVisibilityChange: (isVisible: Boolean) -> Unit,
) {
    @Suppress("DEPRECATION")
    rootView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
        val isVisible = ((visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0)
        onSystemUiVisibilityChange(isVisible)
    }
}
