/*
 * A model variant that renders nothing: ComposedView emits no UI and ignores its modifier.
 */
package ad.banner.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class DefaultViewModel(
    private val nativeAdModel: NativeAdModel.Default
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        ;
    }
}
