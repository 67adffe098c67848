/*
 * Draws an empty Spacer sized only by the caller's modifier, which in a row gives it weight 1.
 */
package ad.banner.viewmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class SpaceViewModel(private val nativeAdModel: NativeAdModel.Space) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        Spacer(modifier = modifier)
    }
}
