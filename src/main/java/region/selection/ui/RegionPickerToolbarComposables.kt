/*
 * Exposes the region picker's toolbar title and back-arrow icon as stored composable lambdas, so a
 * toolbar can take them as slot content while the functions that draw them stay private. Each
 * lambda only invokes its private composable, which reads strings and styling when it is composed.
 */
package region.selection.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R
import theme.titleFont

/**
 * Composable lambdas for the region picker toolbar title and back button.
 */
object RegionPickerToolbarComposables {

    /**
     * Being a val on an object, the same lambda instance is handed out every time, and the title
     * string is looked up from resources only when it is composed.
     */
    val toolbarTitleComposable: @Composable () -> Unit = {
        RegionPickerToolbarTitle()
    }

    val toolbarBackButtonComposable: @Composable () -> Unit = {
        RegionPickerToolbarBackButton()
    }

    @Composable
    private fun RegionPickerToolbarTitle() {
        Text(
            text = stringResource(R.string.region_select_region),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Start,
            style = TextStyle(fontSize = 22.sp, fontFamily = FontFamily(titleFont())),
        )
    }

    @Composable
    private fun RegionPickerToolbarBackButton() {
        // Draws the icon only and handles no clicks, so the caller must wrap it in something
        // clickable to make it work as a back button.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            tint = Color.White,
            contentDescription = "report_news_back_button"
        )
    }
}
