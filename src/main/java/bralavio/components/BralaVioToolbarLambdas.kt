/*
 * Provides the title and navigation-icon composables for a top bar. Each is a stored lambda that
 * reads its resources only when composed.
 */
package bralavio.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R

internal object BralaVioToolbarLambdas {
    /**
     * Draws the title on one line in white, bold 22 sp text, and cuts a long title with an
     * ellipsis. The 70 dp end padding on a full-width box centres the text in width minus 70, so
     * it sits 35 dp left of the slot's centre.
     */
    val titleText: @Composable () -> Unit = {
        // Txt title
        val txtId = R.string.report_news_title
        val fontFamilyVal = Font(R.font.flama_pro_semicond_bold).toFontFamily()
        val modifier =
            Modifier
                .fillMaxWidth()
                .padding(end = 70.dp)
        val centerAlign = TextAlign.Center
        val textStyle = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamilyVal
        )
        Text(
            stringResource(id = txtId),
            color = Color.White,
            style = textStyle,
            textAlign = centerAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = modifier
        )

    }

    /**
     * The content description is a fixed literal, not a string resource, so screen readers
     * announce it unchanged in every locale.
     */
    val backButton: @Composable () -> Unit = {
        // back button
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "report_news_back_button"
        )

    }
}
