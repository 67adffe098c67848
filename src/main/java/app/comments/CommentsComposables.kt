/*
 * Provides a composable that draws the down-arrow drawable tinted with the primary text color.
 */
package app.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.mecom.bd.nl.R
import androidx.compose.material.Icon

object CommentsComposables {
  /**
   * Passing null as the content description marks the icon as decorative for accessibility
   * services.
   */
  val arrowIcon: @Composable (String) -> Unit = {
    Icon(
      painterResource(R.drawable.baseline_keyboard_arrow_down_24),
      null,
      tint = colorResource(R.color.primaryTextColor),
    )
  }
}
