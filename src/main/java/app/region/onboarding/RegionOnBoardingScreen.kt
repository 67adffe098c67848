/*
 * Renders a scrolling onboarding screen under a flat top bar. The screen shows a map image sized
 * from the screen height, a centred prompt of at most two lines, and a button.
 * RegionOnBoardingScreen handles only layout and hands the button tap back to its caller through
 * onSelectRegionTap. RegionOnBoardingToolbar is drawn as the Scaffold's top bar, and the only
 * state kept is the column's scroll position.
 */
package app.region.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.primaryFont
import app.compose.robotoRegular
import com.mecom.bd.nl.R

@Composable
fun RegionOnBoardingScreen(onSelectRegionTap: () -> Unit) {
    // Scaffold passes paddingValues sized for the top bar, and applying them before verticalScroll
    // keeps the scrolling content from starting underneath the toolbar.
    Scaffold(
        topBar = { RegionOnBoardingToolbar() }
    ) { paddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // screenHeightDp is the height of the whole screen, not the space left below the
            // toolbar, so an 800 dp screen gives a 400 dp image; with the text, button and 30 dp
            // gaps added, the column can exceed the viewport, which is why it scrolls.
            val screenHeight = LocalConfiguration.current.screenHeightDp
            // ContentScale.Fit keeps the map's aspect ratio inside the full-width, half-height box
            // that remains after the horizontal padding from the dimension resource is removed.
            Image(
                painter = painterResource(id = R.drawable.regio_map_nl),
                contentDescription = "ic_country_outline",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight.dp / 2)
                    .padding(
                        horizontal = dimensionResource(
                            id = R.dimen.country_outline_horizontal_padding
                        )
                    ),
                contentScale = ContentScale.Fit
            )
            // Text's default overflow clips, so a translation longer than two lines at 22 sp size
            // and 24 sp line height is cut off with no ellipsis.
            Text(
                text = stringResource(R.string.region_on_boarding_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 30.dp
                    ),
                color = colorResource(id = R.color.primaryTextColor),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TextStyle(
                    fontSize = 22.sp,
                    fontFamily = FontFamily(primaryFont),
                    lineHeight = 24.sp
                )
            )
            // UI tests find the button by the tag "ChooseRegionButton", and the click lambda only
            // forwards the tap to the caller.
            Button(
                onClick = { onSelectRegionTap() },
                modifier = Modifier.testTag("ChooseRegionButton"),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.regionPrimaryColor_noDark))
            ) {
                Text("Choose your region")
            }
        }
    }
}

@Composable
fun RegionOnBoardingToolbar() {
    // elevation = 0.dp removes the app bar's shadow, and the title uses its own font and size
    // rather than the screen's primaryFont.
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.region_on_boarding_toolbar_text),
                fontFamily = FontFamily(robotoRegular),
                fontSize = 22.sp
            )
        },
        backgroundColor = colorResource(R.color.primaryBackgroundColor),
        elevation = 0.dp
    )
}
