/*
 * Material 3 top app bar for the region picker. It has a fixed title, a back button whose tap
 * calls onCloseButtonPressed, and the region toolbar background colour.
 */
package region.selection.ui

import androidx.compose.material.IconButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * To display the region title, icons and its actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegionPickerToolbar(onCloseButtonPressed: () -> Unit) {
    TopAppBar(
        title = RegionPickerToolbarComposables.toolbarTitleComposable,
        navigationIcon = {
            IconButton(onClick = onCloseButtonPressed) {
                // The back button content is drawn inside IconButton, so the button's touch target
                // wraps it.
                RegionPickerToolbarComposables.toolbarBackButtonComposable()
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorResource(id = com.mecom.bd.nl.R.color.region_toolbar_bg_color)
        )
    )
}
