package res

import com.mecom.bd.nl.R

/**
 * Dimension resources used outside of layouts.
 */
object Dimens {
    val toastTopOffset: Int = R.dimen.toast_top_offset
}
