/*
 * Renders an error screen as a horizontally centered column with an image, a bold title, a gray
 * message and an optional action button. Callers pass only resource ids and a click callback. The
 * composable resolves the painter and strings itself, so the text follows the current locale. Only
 * the callback decides whether the button appears. The label id only decides whether text is drawn
 * inside the button.
 */
package app.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.brandColor
import app.compose.defaultFontFamily
import app.compose.primaryTextColor

/**
 * modifier has no default, so every caller must supply one. It is applied to the outer column
 * before fillMaxWidth, so caller padding or sizing wraps the whole screen.
 */
@Composable
fun ErrorScreenTemplate(
    modifier: Modifier,
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes buttonTextRes: Int?,
    onButtonClick: (() -> Unit)?
) {
    Column(modifier = modifier
        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

            // Padding is applied before size, so the 150dp image takes 250dp of column height
            // (50dp above plus 150dp plus 50dp below).
            Image(
                painter = painterResource(imageRes),
                contentDescription = "error_screen_image",
                modifier = Modifier
                    .padding(vertical = 50.dp)
                    .size(150.dp)
            )

            Text(
                text = stringResource(titleRes),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 10.dp),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(defaultFontFamily),
                    textAlign = TextAlign.Center,
                )
            )
            // The message style sets no font family, unlike the title and button label, so it uses
            // whatever font the surrounding text style supplies.
            Text(
                text = stringResource(messageRes),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                style = TextStyle(
                    color = Color.Gray,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            )

            // A null callback hides the button even when buttonTextRes is set.
            if (onButtonClick != null) {
                val buttonShape = RoundedCornerShape(5.dp)
                val buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.brandColor,
                    contentColor = Color.White
                )
                // PaddingValues here sets only start and end, so the button content gets 10dp on
                // each side and no extra vertical padding.
                Button(
                    onClick = { onButtonClick() },
                    shape = buttonShape,
                    colors = buttonColors,
                    contentPadding = PaddingValues(start = 10.dp, end = 10.dp)
                ) {
                    // A null label id still draws the button, but empty. The label is uppercased
                    // after lookup, so a resource reading "Retry" shows as "RETRY".
                    buttonTextRes?.let { strResId ->
                        Text(
                            text = stringResource(strResId).uppercase(),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily(defaultFontFamily),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                }
            }
        }
    }
