/*
 * Renders an advertisement pack as a padded column of rows, each holding up to two ads, and skips
 * any ad whose entry in the AdViewModel state is an AdError. Each ad's hashCode serves both as its
 * key in that state map and as the id passed to AdItem, so the two must agree.
 */
package app.teasers.ad

import advertising.AdState2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dallania.module.network.model.AdvertisementPack
import com.pritefen.article.components.ad.AdViewModel
import com.mecom.bd.nl.R

@Composable
fun AdvertisementPackTeaser(item: AdvertisementPack, adContext: Context, model: AdViewModel = viewModel()) {

    val ads = item.safeAds
    var idx = 0

    Column(modifier = Modifier.padding(10.dp)) {
        // Ads are laid out in rows of two; ads in an error state are left out.
        while (idx < ads.size) {
            // This is true on every pass, because the inner loop stops only when idx becomes even
            // or reaches the end of the list.
            if (idx % 2 == 0) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // For three ads, the first row takes idx 0 and 1 and breaks at 2, and the
                    // second row takes idx 2 and ends the loop at 3.
                    while (idx < ads.size) {
                        // Reading the state inside the loop ties recomposition of these rows to
                        // changes in any ad's state.
                        val state = model.state.collectAsState().value
                        // An ad with no entry in the map reads as null, which is not an AdError,
                        // so it is still shown.
                        if (state.ads[ads[idx].hashCode()] !is AdState2.AdError) {
                            // Equal weights split the row evenly between visible ads, so a lone
                            // visible ad in a row takes the full width.
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                                Column {
                                    AdItem(
                                        adContext,
                                        ads[idx].config ?: emptyMap(),
                                        ads[idx].hashCode()
                                    )
                                    Divider(modifier = Modifier, color = colorResource(R.color.dividerColor))
                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(10.dp)
                                    )
                                }
                            }
                        }
                        idx++
                        if (idx % 2 == 0) break
                    }
                }
            }
        }
    }

}
