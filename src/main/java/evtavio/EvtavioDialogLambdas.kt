/*
 * Holds the composable content for a disclaimer dialog: an OK button label, a title and a body.
 * Title and body read their text from app string resources. The button label uses white 16sp
 * button styling. Each piece is a stored lambda, so callers pass the same instance into the
 * dialog's slots.
 */
package evtavio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.compose.evtavioStyle
import app.compose.buttonStyle
import com.mecom.bd.nl.R

/**
 * As an object, each lambda is created once and shared by all callers.
 */
object EvtavioDialogLambdas {
    /**
     * The RowScope receiver lets it fill a button's content slot. The label comes from the
     * platform's ok string, not from app resources.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(android.R.string.ok),
            style = buttonStyle.copy(color = Color.White, fontSize = 16.sp),
        )
    }

    /**
     * Title and body share the evtavio style and primary text colour and differ only in size:
     * 20sp against 16sp.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.article_detail_evtavio_popup_disclaimer_title),
            style = evtavioStyle.copy(color = colorResource(R.color.primaryTextColor), fontSize = 20.sp),
        )
    }

    /**
     * Unlike the title, it is 16sp, the same size as the button label.
     */
    val bodyLambda: @Composable () -> Unit = {
        Text(
            stringResource(R.string.article_detail_evtavio_popup_disclaimer_body),
            style = evtavioStyle.copy(color = colorResource(R.color.primaryTextColor), fontSize = 16.sp),
        )
    }
}
