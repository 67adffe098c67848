/*
 * Builds a 56dp Compose TopAppBar. `toolbar` picks a background colour and an optional stretched
 * background image, then passes every flag and callback to ToolbarContent. ToolbarContent splits
 * the bar into three weighted slots: left for the back arrow and weather, centre for a brand logo
 * or region title, right for the 4040 and login buttons. Nothing is kept between calls, so the bar
 * changes only when callers recompose it with new arguments. Null click callbacks are accepted
 * everywhere, and tapping them does nothing.
 */
package toolbar

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.mecom.bd.nl.R
import app.compose.primaryToolbarBackgroundColor
import app.compose.regionToolbarBackgroundColor
import app.compose.toolbarLabelTextStyle
import app.compose.toolbarTitleTextStyle
import weather.WeatherInfo

@Composable
fun toolbar(
    region: String?,
    regio: String?,
    isLoggedIn: Boolean = false,
    showBackButton: Boolean = false,
    showBrand4040Button: Boolean = false,
    weather: WeatherInfo? = null,
    toolbarColorHex: String? = null,
    brand: String? = null,
    backgroundImage: String? = null,
    weatherClick: (() -> Unit)? = null,
    regionTitleButtonClick: (() -> Unit)? = null,
    loginButtonClick: (() -> Unit)? = null,
    brand4040ButtonClick: (() -> Unit)? = null,
    backClick: (() -> Unit)? = null
) {
    // The brand logo is shown when one is given or when there is no region or title to show
    val showBrand = brand != null || region == null && regio == null
    // Colour precedence is explicit hex first, then the region colour when a region is set, then
    // the primary colour. For example, hex "1a2b3c" with region "A" still gives colour #1a2b3c.
    val toolbarColor = if (toolbarColorHex != null) {
        // Any '#' is stripped and one is re-added, so "ff0000" and "#ff0000" parse alike.
        // parseColor throws IllegalArgumentException for text it cannot parse, and nothing here
        // catches it.
        Color(AndroidColor.parseColor("#${toolbarColorHex.replace("#", "")}"))
    } else if (region != null) {
        MaterialTheme.colors.regionToolbarBackgroundColor
    } else {
        MaterialTheme.colors.primaryToolbarBackgroundColor
    }

    // Zero content padding lets the background image and the content row reach the bar's edges.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        backgroundColor = toolbarColor,
        contentPadding = PaddingValues(0.dp)
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The image is drawn first inside the Box, so ToolbarContent is painted over it.
            // FillBounds stretches it to the bar without keeping its aspect ratio.
            if (backgroundImage != null) {
                AsyncImage(
                    model = backgroundImage,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }

            // Arguments are positional and follow ToolbarContent's parameter order, where
            // backClick comes before loginButtonClick. Reordering parameters on either side would
            // silently swap callbacks of the same type.
            ToolbarContent(
                region,
                regio,
                isLoggedIn,
                brand,
                showBrand,
                showBrand4040Button,
                showBackButton,
                weather,
                weatherClick,
                regionTitleButtonClick,
                backClick,
                loginButtonClick,
                brand4040ButtonClick
            )
        }
    }
}

@Composable
private fun ToolbarContent(
    region: String?,
    regio: String?,
    isLoggedIn: Boolean,
    brand: String?,
    hasBrand: Boolean,
    hasBrand4040Button: Boolean,
    hasBackButton: Boolean,
    weather: WeatherInfo?,
    weatherClick: (() -> Unit)?,
    regionTitleButtonClick: (() -> Unit)?,
    backClick: (() -> Unit)?,
    loginButtonClick: (() -> Unit)?,
    brand4040ButtonClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The slot weights are 1, then 0.5 or 2, then 1. With a brand, the centre gets 0.5/2.5,
        // which is 20% of the width; without one it gets 2/4, which is 50%.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // The back arrow and the weather both sit at CenterStart in the same Box, so when both
            // are given they overlap.
            if (hasBackButton) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_back_black_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { backClick?.invoke() },
                    colorFilter = ColorFilter.tint(colorResource(R.color.primaryTitleColor))
                )
            }

            // Weather is drawn only when a WeatherInfo is supplied, and its taps go to
            // weatherClick.
            weather?.let { w ->
                Weather(w, weatherClick)
            }
        }

        Box(
            modifier = Modifier.weight(if (hasBrand) 0.5f else 2f),
            contentAlignment = Alignment.Center
        ) {
            // Centre precedence is brand, then region, then regio. Given how hasBrand is derived,
            // the plain-text branch runs only when brand and region are null and regio is set, and
            // that text is not tappable.
            if (hasBrand) {
                BrandLogo(brand)
            } else if (region != null) {
                RegionTitleButton(region, regio, regionTitleButtonClick)
            } else if (regio != null) {
                Text(
                    text = regio,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = toolbarTitleTextStyle()
                )
            }
        }

        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (hasBrand4040Button) {
                // Brand4040Button takes a non-null lambda, so a missing callback becomes a no-op.
                Brand4040Button(brand4040ButtonClick ?: {})
            }

            // The login button appears only while the user is logged out.
            if (!isLoggedIn) {
                LoginButton(loginButtonClick ?: {})
            }
        }
    }
}

@Composable
private fun RegionTitleButton(title: String?, subtitle: String?, action: (() -> Unit)?) {
    // With a null title the function emits nothing at all.
    if (title == null) return

    Column(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // The tap only fires when there is no subtitle, which is when the chevron "change
                // region" prompt is shown.
                if (subtitle == null) action?.invoke()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When a subtitle (regio) exists it becomes the headline and the region moves down to the
        // second line. With region "A" and regio "B", the title is "B", the label is "A", there is
        // no chevron, and tapping does nothing. With region "A" alone, the title is "A" and the
        // label is the region_change string with a chevron.
        val argTitle = subtitle ?: title
        val argSubtitleStringId = subtitle?.let { title } ?: stringResource(R.string.region_change)

        ToolbarRegionTitle(argTitle)
        ToolbarRegionSubtitle(argSubtitleStringId, subtitle == null)
    }
}

@Composable
private fun ToolbarRegionSubtitle(label: String, icon: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = toolbarLabelTextStyle()
        )
        // The chevron marks the label as an action prompt.
        if (icon) {
            Image(
                painter = painterResource(R.drawable.ic_chevron_regio),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp)
            )
        }
    }
}

@Composable
private fun ToolbarRegionTitle(label: String) {
    Text(
        text = label,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = toolbarTitleTextStyle()
    )
}

@Composable
private fun BrandLogo(brand: String?) {
    // A non-null brand is loaded by Coil as the image model. Without one, the bundled header logo
    // is drawn.
    brand?.let { fd ->
        AsyncImage(model = fd, contentDescription = null)
    } ?: run {
        Image(
            painter = painterResource(R.drawable.header_logo),
            contentDescription = null
        )
    }
}

@Composable
private fun Weather(weather: WeatherInfo, weatherClick: (() -> Unit)?) {
    // The click goes first in the modifier chain, so the whole row is tappable. Merging
    // descendants makes screen readers announce the icon and text as one item, using the composed
    // description.
    Row(
        modifier = Modifier
            .clickable { weatherClick?.invoke() }
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weather.icon is used as a drawable resource id. The width is fixed at 32dp and the
        // height fills the row.
        Image(
            painter = painterResource(weather.icon),
            contentDescription = null,
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
        )

        // Spoken description reads a minus sign as "min "
        val composed = stringResource(
            R.string.toolbar_weather_item,
            weather.forecast.temperature.replace("-", "min ")
        )
        // The visible text uses the raw temperature, while the spoken description uses the
        // rewritten one. For "-3", the screen shows the template filled with "-3" but the
        // description uses "min 3".
        Text(
            text = stringResource(R.string.toolbar_weather_temperature, weather.forecast.temperature),
            modifier = Modifier.semantics {
                contentDescription = composed
            },
            color = colorResource(R.color.primaryTitleColor),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.flama_semicondensed, FontWeight.Bold))
        )
    }
}

@Composable
private fun Brand4040Button(brand4040ButtonClick: () -> Unit) {
    // The padding comes before clickable, so the 8dp end margin is not tappable. It adds to the
    // 16dp gap the parent row puts between buttons.
    Box(
        modifier = Modifier
            .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .clickable {
                brand4040ButtonClick.invoke()
            }
    ) {
        // Unlike the other images, this one carries a content description, so screen readers can
        // announce the button.
        Image(
            painter = painterResource(R.drawable.icon_header_4040),
            contentDescription = stringResource(R.string.report_news_title)
        )
    }
}

@Composable
private fun LoginButton(loginButtonClick: () -> Unit) {
    val color = colorResource(R.color.primaryTitleColor)
    // The border wraps the padded area, but clickable is applied inside the padding, so only the
    // text itself responds to taps.
    Text(
        stringResource(R.string.toolbar_login_title),
        modifier = Modifier
            .border(BorderStroke(2.dp, color), RoundedCornerShape(5.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp)
            .clickable {
                loginButtonClick.invoke()
            },
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
