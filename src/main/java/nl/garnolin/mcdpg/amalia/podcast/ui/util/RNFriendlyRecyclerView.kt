package nl.garnolin.mcdpg.amalia.podcast.ui.util

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that is tailored to work on react native */
internal open class RNFriendlyRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

  private var requestedLayout = false

  override fun requestLayout() {
    super.requestLayout()
    // Calls arriving before the posted pass runs only reach super, so at most one manual layout is
    // queued.
    if (!requestedLayout) {
      requestedLayout = true
      // Run the pending layout ourselves once, on a later pass of the message loop
      post {
        requestedLayout = false
        layout(left, top, right, bottom)
        onLayout(false, left, top, right, bottom)
      }
    }
  }
}
