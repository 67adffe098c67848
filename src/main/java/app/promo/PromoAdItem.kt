/*
 * Renders an ad teaser inside a fixed 280 by 172 dp promo-banner slot, drawing nothing once the ad
 * view model reports an error for that ad. The teaser's hash code is both the key into the view
 * model's ads map and the index given to AdItem.
 */
package app.promo

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dallania.module.network.model.ADTeaser
import com.pritefen.article.components.ad.AdViewModel
import com.mecom.bd.nl.R
import advertising.AdState2
import app.teasers.ad.AdItem

@Composable
fun PromoAdItem(item: ADTeaser, adContext: Context, model: AdViewModel = viewModel()) {
    // collectAsState subscribes to the state flow, so this composable recomposes whenever any ad's
    // state changes.
    val state = model.state.collectAsState().value

    // A missing entry is null, not an AdError, so the slot is still shown while the ad loads or
    // before it is registered.
    if (state.ads[item.hashCode()] !is AdState2.AdError) {
        Box(
            modifier = Modifier
                .width(280.dp)
                .height(172.dp)
                .background(colorResource(id = R.color.primaryBackgroundColor)),
            contentAlignment = Alignment.Center
        ) {
            AdItem(
                adContext = adContext,
                staticConfig = item.config ?: emptyMap(),
                index =  item.hashCode()
            )
        }
    }
}
