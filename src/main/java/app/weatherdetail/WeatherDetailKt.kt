/*
 * Renders a weather detail screen in Jetpack Compose from a WeatherDetailUiModel. WeatherDetail
 * reads whether location is enabled, walks the context chain to the hosting ComponentActivity, and
 * takes a place name from the activity-scoped MainViewModel state, falling back to the model's own
 * summary location. WeatherDetailContent always shows the summary, then shows either day parts,
 * forecast text and a detail table (location on) or a call-to-action button wired to the
 * authorization callback (location off). Taps on the clickout icon hand the summary's clickout
 * string to the caller. Nothing is stored here; the screen recomposes from the model and the
 * collected view-model state.
 */
package app.weatherdetail

import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.defaultFontFamily
import app.extensions.isLocationEnabled
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel
import com.pritefen.view.MainViewModel
import com.mecom.bd.nl.R

/**
 * Entry composable that resolves the displayed location name and then delegates all layout to
 * WeatherDetailContent.
 */
@Composable
fun WeatherDetail(
    data: WeatherDetailUiModel,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit
) {
    // A plain Boolean read during composition; it decides both which branch WeatherDetailContent
    // renders and whether Summary adds the GPS icon and its offset.
    val locationEnabled = LocalContext.current.isLocationEnabled()
    // The activity's MainViewModel, the one whose loadWeather fills the weather data (the nearest
    // owner, the fragment, would give a fresh one that never has any).
    val activity = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }
        .first { it is ComponentActivity }
    // The lookup above ends when a baseContext is not a ContextWrapper, and first throws
    // NoSuchElementException if no ComponentActivity is found in the chain.
    val mainViewModel: MainViewModel = viewModel(activity as ComponentActivity)
    // collectAsState makes this composable recompose whenever the view model emits a new state, so
    // the name below updates once weather data arrives.
    val mainState = mainViewModel.getState().collectAsState()
    val geoLocation = mainState.value.weatherData?.geoLocation
    // Example: with no weatherData yet, geoLocation is null and the summary's own location is
    // used; once geoLocation has a non-null name, that name replaces it.
    val location = geoLocation?.name ?: data.summary.location

    WeatherDetailContent(
        model = data,
        location = location,
        onClickout = onClickout,
        requestLocationTrackingAuthorization = requestLocationTrackingAuthorization,
        locationEnabled = locationEnabled
    )
}

@Composable
private fun WeatherDetailContent(
    model: WeatherDetailUiModel,
    location: String?,
    onClickout: (String) -> Unit,
    requestLocationTrackingAuthorization: () -> Unit,
    locationEnabled: Boolean
) {
    // Children are spaced 20dp apart by spacedBy, which also spaces the dividers from the sections
    // they separate.
    return Column(
        modifier = Modifier
            .background(colorResource(id = R.color.primaryBackgroundColor))
            .padding(
                horizontal = 10.dp,
                vertical = 30.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Summary emits two sibling Columns straight into this Column, so the gap between its name
        // block and its temperature block is this 20dp spacing.
        Summary(model.summary, locationEnabled, location, onClickout)

        // With location off, only the summary and the call to action show; day parts, forecast and
        // table are not composed at all.
        if (locationEnabled) {
            HorizontalDivider(color = colorResource(id = R.color.dividerColor))

            DayPartsRow(model.dayparts)

            HorizontalDivider(color = colorResource(id = R.color.dividerColor))

            Forecast(model.forecast)

            HorizontalDivider(color = colorResource(id = R.color.dividerColor))

            Table(model.table)

        } else {
            CallToAction(requestLocationTrackingAuthorization)
        }
    }
}

/**
 * Draws the location name with description, then the temperature with its icon, the max/min text
 * and the clickout icon, as two separate blocks.
 */
@Composable
private fun Summary(
    summary: Summary,
    locationEnabled: Boolean,
    location: String?,
    onClickout: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The GPS icon adds 10dp padding plus 14dp width, 24dp in all, so offsetting the row by
        // half of that, 12dp, keeps the name itself visually centered; offset moves drawing only,
        // not the measured layout.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.offset(x = if (locationEnabled) 12.dp else 0.dp)

        ) {
            // location can still be null when passed in, so the summary's value is used again as a
            // fallback.
            Text(
                text = location ?: summary.location,
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontFamily = FontFamily(defaultFontFamily),
                    fontSize = 22.sp,
                )
            )
            if (locationEnabled) {
                Image(
                    painter = painterResource(id = R.drawable.ic_gps),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(14.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryTextColor))
                )
            }
        }

        Text(
            modifier = Modifier,
            text = summary.description,
            style = TextStyle(
                color = colorResource(id = R.color.darkGrey),
                fontSize = 14.sp,
            ),
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero spacing and top alignment put the ring right against the top edge of the
            // digits; its 16dp y offset then lowers it toward the numerals' cap height.
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = summary.temperature,
                    style = TextStyle(
                        color = colorResource(id = R.color.primaryTextColor),
                        fontFamily = FontFamily(defaultFontFamily),
                        fontSize = 70.sp,
                    )
                )
                // small ring drawn as a degree sign next to the temperature
                Box(
                    modifier = Modifier
                        .offset(y = 16.dp)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.primaryBackgroundColor))
                        .border(
                            BorderStroke(2.dp, colorResource(id = R.color.primaryTextColor)),
                            CircleShape
                        )
                )
            }

            // summary.icon is used as a drawable resource id; only the height is fixed, so the
            // width follows the drawable's aspect ratio.
            Image(
                painter = painterResource(id = summary.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .height(80.dp)
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = summary.maxMin,
                style = TextStyle(
                    color = colorResource(id = R.color.secondaryTextColor),
                    fontFamily = FontFamily(defaultFontFamily),
                    fontSize = 12.sp,
                )
            )

            VerticalDivider(
                modifier = Modifier
                    .height(14.dp)
                    .width(1.dp),
                color = colorResource(id = R.color.dividerColor)
            )

            // clickable comes after height, so the tappable area is the 20dp-tall image; each tap
            // passes the current summary.clickout string to onClickout.
            Image(
                painter = painterResource(id = R.drawable.ic_weather_clickout),
                contentDescription = null,
                modifier = Modifier
                    .height(20.dp).clickable { onClickout(summary.clickout) }
            )
        }
    }
}

/**
 * Shows the forecast string as one block of secondary-colored text, inset 20dp on each side.
 */
@Composable
private fun Forecast(
    text: String,
) {
    return Text(
        text = text,
        modifier = Modifier.padding(horizontal = 20.dp),
        style = TextStyle(
            color = colorResource(id = R.color.secondaryTextColor),
            fontSize = 14.sp,
        ),
    )
}

/**
 * Shown when location is off; the full-width button carries only the GPS icon, and the text below
 * holds the explanation, with onClick coming from requestLocationTrackingAuthorization.
 */
@Composable
private fun CallToAction(onClick: () -> Unit) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.buttonAlternativeBgColor)
            ),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_gps),
                contentDescription = null
            )
        }

        Text(
            text = stringResource(id = R.string.weather_cta_description),
            modifier = Modifier
                .padding(horizontal = 25.dp),
            style = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Lists five label/value pairs in a fixed order; each TableRow emits its own divider, so a divider
 * also follows the last row.
 */
@Composable
private fun Table(table: Table) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TableRow(
            stringResource(id = R.string.weather_sunriseSunSet),
            table.sunRiseSunSet
        )
        TableRow(stringResource(id = R.string.weather_precipitationChance), table.precipitationChance)
        TableRow(stringResource(id = R.string.weather_wind), table.wind)
        TableRow(stringResource(id = R.string.weather_precipitation), table.precipitation)
        TableRow(stringResource(id = R.string.weather_humidity), table.humidity)
    }
}

/**
 * Emits the Row and its divider as two siblings of the caller's Column, so the Table's 10dp
 * spacing applies between a row and its divider too.
 */
@Composable
private fun TableRow(
    label: String,
    value: String
) {
    // SpaceBetween pushes the label to the left edge and the bold value to the right, inside the
    // 20dp horizontal padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp
            )
        )
        Text(
            text = value,
            style = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        )
    }

    HorizontalDivider(color = colorResource(id = R.color.dividerColor))
}

/**
 * SpaceEvenly spreads however many day parts the list holds across the full width; an empty list
 * leaves an empty row between its two dividers.
 */
@Composable
private fun DayPartsRow(dayParts: List<DayPart>) {
    return Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        dayParts.forEach { DayPart(it) }
    }
}

/**
 * One column per day part: label, icon at 30dp height and temperature, stacked and centered with
 * 10dp gaps.
 */
@Composable
private fun DayPart(part: DayPart) {
    return Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = part.label,
            style = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp
            )
        )
        // part.icon is passed to painterResource as a drawable resource id, the same way
        // summary.icon is used above.
        Image(
            painter = painterResource(id = part.icon),
            contentDescription = null,
            modifier = Modifier.height(30.dp)
        )
        Text(
            text = part.temperature,
            style = TextStyle(
                color = colorResource(id = R.color.secondaryTextColor),
                fontSize = 14.sp,
                fontFamily = FontFamily(defaultFontFamily)
            )
        )
    }
}
