package designsystem

import com.mecom.bd.nl.R

/**
 * Drawables of the design system components.
 */
object Drawables {
    val premium: Int = R.drawable.ic_premium_label
}
