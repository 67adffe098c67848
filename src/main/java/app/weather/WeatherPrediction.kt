/*
 * Renders a multi-day weather forecast card in Compose: a heading, a divider, one table row per
 * entry in the UI model's days list (each followed by its own divider), and a full-width button.
 * The button hands the model's clickout string back through the caller's callback. Each row splits
 * its width among five cells through RowScope weights, so dates, icons and numbers line up as
 * columns across rows. All colours come from colour resources rather than literals.
 */
package app.weather

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultFontFamily
import com.pritefen.section.teasers.weather.weatherprediction.Day
import com.pritefen.section.teasers.weather.weatherprediction.WeatherPredictionUiModel
import com.mecom.bd.nl.R

@Composable
fun WeatherPrediction(data: WeatherPredictionUiModel, onClickout: (String) -> Unit) {
    Column(modifier = Modifier
        .background(colorResource(R.color.primaryBackgroundColor))
        .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Weer de komende dagen",
            modifier = Modifier.padding(bottom = 20.dp),
            style = TextStyle(
                fontSize = 16.sp,
                color = colorResource(R.color.primaryTextColor),
                fontFamily = FontFamily(defaultFontFamily)
            ),
        )

        HorizontalDivider(
            color = colorResource(R.color.dividerColor))

        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the order of data.days. An empty list still renders the heading, the top
            // divider and the button, with no rows between them.
            data.days.forEach { day ->
                TableRow(day)
                HorizontalDivider(
                    color = colorResource(R.color.dividerColor))
            }

        }

        // The mapper turns a null clickout into an empty string, so the callback may receive ""
        // and has to cope with it.
        Button(
            onClick = { onClickout(data.clickout) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.buttonAlternativeBgColor)
            )
        ) {
        }
    }
}

@Composable
private fun TableRow(day: Day) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights add up to 0.3 + 0.25 + 3 × 0.15 = 1.0, so the cells share the whole row. For
        // a 300dp row, the date gets 90dp, the icon 75dp and each number 45dp. Changing one weight
        // shifts every column in every row.
        TextCell(day.date , TextAlign.Left, FontWeight.Normal, 0.3f)
        ImageCell(day.icon, 0.25f)
        TextCell(day.maximum , TextAlign.Right, FontWeight.Bold, 0.15f)
        TextCell(day.minimum , TextAlign.Right, FontWeight.Normal, 0.15f)
        TextCell(day.wind , TextAlign.Right, FontWeight.Bold, 0.15f)
    }
}

@Composable
private fun RowScope.ImageCell(icon: Int, weight: Float){
    Row(modifier = Modifier
        .padding(vertical = 5.dp)
        .weight(weight)
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = "Deels bewolkt",
            modifier = Modifier.size(30.dp)
        )
    }
}

@Composable
private fun RowScope.TextCell(text: String, textAlign: TextAlign, fontWeight: FontWeight, weight: Float){
    // The weight sets the cell's width, and textAlign positions the text inside that width, which
    // is how the numeric columns sit flush right.
    androidx.compose.material3.Text(
        text = text,
        modifier = Modifier
            .weight(weight),
        style = TextStyle(
            fontSize = 14.sp,
            color = colorResource(R.color.secondaryTextColor),
            fontWeight = fontWeight,
            textAlign = textAlign

        )
    )
}
