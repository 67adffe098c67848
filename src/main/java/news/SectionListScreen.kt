/*
 * Shows a composite submenu as a scrolling list on the super menu background. Each sub-item
 * becomes a CompositeSingleItem row followed by a NewsDivider, inside a Surface padded by 10dp.
 * Taps are forwarded unchanged to handleCompositeSubItemTap.
 */
package news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.superMenuBgColor
import com.dallania.module.network.model.CompositeBlockSubItems
import com.mecom.bd.nl.R

/**
 * SubMenu component that is shown for composite submenu
 */
@Composable
fun SectionListScreen(
    items: ArrayList<CompositeBlockSubItems>?,
    handleCompositeSubItemTap: (String, String, Boolean) -> Unit
) {
    // The horizontal inset of the whole screen comes from the margin_width dimension resource; the
    // vertical padding is zero.
    val spaceWidth = dimensionResource(id = R.dimen.margin_width)
    Box(modifier = Modifier
        .background(MaterialTheme.colors.superMenuBgColor)
        .fillMaxSize()
        .padding(vertical =
        0.dp, horizontal = spaceWidth)) {
        Surface(
            modifier = Modifier.padding(10.dp)
        ) {
            LazyColumn {
                // A null list produces an empty LazyColumn instead of an error. An empty list
                // gives the same result.
                items?.let { list ->
                    items(
                        items = list,
                        itemContent = { item ->
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Box {
                                    // Passing false turns off themed icons, so rows show only the
                                    // super menu icon with its tint, if it has one.
                                    CompositeSingleItem(item, handleCompositeSubItemTap, false)
                                }

                                // A divider follows every row, including the last one.
                                NewsDivider()
                            }
                        }
                    )
                }
            }
        }
    }
}
