/*
 * Maps each share destination to its button colour, given as a packed ARGB long, plus the drawable
 * and string resource ids that ShareButton reads.
 */
package article.components

import androidx.compose.ui.graphics.Color
import com.mecom.bd.nl.R

enum class ShareTarget(val color: Color, val icon: Int, val contentDescription: Int) {
    FACEBOOK(Color(4281156467), R.drawable.ic_facebook, R.string.article_share_buttons_facebook),
    X(Color(4278190080), R.drawable.ic_x, R.string.article_share_buttons_x),
    WHATSAPP(Color(4280669030), R.drawable.ic_whatsapp, R.string.article_share_buttons_whatsapp),
    MAIL(Color(4278486718), R.drawable.ic_envelope_solid, R.string.article_share_buttons_mail),
}
