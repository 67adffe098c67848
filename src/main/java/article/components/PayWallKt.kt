/*
 * Embeds a supplied paywall View in Compose by hosting it in a full-width FrameLayout through
 * AndroidView.
 */
package article.components

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PayWall(
    payWall: View
){

    val context = LocalContext.current
    val frameLayout = FrameLayout(context)

    DisposableEffect(Unit){
        onDispose {
            // Detaches payWall when this leaves composition, so the same View can be attached
            // elsewhere later.
            frameLayout.removeAllViews()
        }
    }

    AndroidView(
        factory = { frameLayout },
        modifier = Modifier.fillMaxWidth(),
        update = { view ->
            view.removeAllViews()
            view.addView(payWall)
        }
    )
}
