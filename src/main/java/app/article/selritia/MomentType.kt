package app.article.selritia

import androidx.annotation.DrawableRes
import com.mecom.bd.nl.R

/**
 * The kind of a live-blog moment, from the moment's type text. Football moments carry an icon
 * that the timeline draws as the moment's bullet; other moments have none and get the small dot.
 */
enum class MomentType(val type: String, @DrawableRes val icon: Int?) {
    GOAL("goal", R.drawable.ic_moment_goal),
    YELLOW_CARD("yellow_card", R.drawable.ic_moment_yellow_card),
    RED_CARD("red_card", R.drawable.ic_moment_red_card),
    SUBSTITUTION("substitution", R.drawable.ic_moment_substitution),
    WHISTLE("whistle", R.drawable.ic_moment_whistle),
    DEFAULT("default", null);

    companion object {
        /** Matches the type text without regard to case; unknown or missing types give DEFAULT. */
        fun from(type: String?): MomentType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: DEFAULT
    }
}
