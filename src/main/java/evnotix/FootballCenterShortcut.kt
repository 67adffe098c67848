/*
 * A single-entry enum that groups the label string, icon and target URL for the football center
 * shortcut.
 */
package evnotix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.mecom.bd.nl.R

enum class FootballCenterShortcut(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
    val url: String
) {
    FOOTBALL_CENTER(
        R.string.football_center,
        R.drawable.ic_football_center,
        "https://www.news.example/voetbalcenter/webview/live"
    )

}
