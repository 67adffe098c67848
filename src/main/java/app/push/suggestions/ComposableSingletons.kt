/*
 * Holds two composable lambdas as properties of a singleton object, so each is created once and
 * reused wherever callers place it. One draws the label of the show-more-categories button, and
 * the other draws the explanation in the notification permission dialog. Both read their text and
 * color from resources.
 */
package app.push.suggestions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import com.mecom.bd.nl.R
import java.util.Locale

/**
 * The button label is uppercased with Locale.ROOT so its casing does not follow the device locale.
 * It stays on one centered line and ends in an ellipsis when too long, and its RowScope receiver
 * requires a Row-based slot.
 */
internal object NotificationSuggestionsComposables {

    // Label of the button that shows more categories.
    val showMoreCategoriesButtonContent: @Composable RowScope.() -> Unit = {
        val string: String = stringResource(R.string.toon_meer_categorien).uppercase(Locale.ROOT)
        Text(
            text = string,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = colorResource(R.color.notification_suggestion_button_text_color),
                fontSize = 16.sp,
                fontFamily = FontFamily(defaultFontFamily),
                textAlign = TextAlign.Center
            )
        )
    }

    // Explanation shown in the notification permission dialog.
    val permissionDialogExplanation: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.notification_suggestion_permission_dialog_expl),
            color = colorResource(R.color.primaryTextColor)
        )
    }
}
