/*
 * Shows or hides an ad container's title and state label and sets its minimum height from a UX
 * config, in two passes: first before measuring, then again once the title's measured height is
 * known.
 */
package ads.banner

import android.view.View
import ads.config.model.AdUxConfig
import be.pellatix.advertising.banner.base.view.AdContainer

class AdContainerViewBinder(
    private val dpPixelConverter: PixelConverter = DisplayPixelConverter
) : ViewBinder<AdContainer> {

    /**
     * GONE hides the views and also frees their layout space, and the first minimum height comes
     * straight from the config's dp value.
     */
    override fun bind(view: AdContainer, adUx: AdUxConfig) {
        view.titleTextView.visibility = if (adUx.isTitleVisible) View.VISIBLE else View.GONE
        view.stateLabelTextView.visibility = if (adUx.isStateLabelVisible) View.VISIBLE else View.GONE
        view.minHeight = dpPixelConverter.dpToPx(view.context, adUx.minHeight)
    }

    /**
     * After measuring, the minimum height becomes the content height plus the title's measured
     * height; the third argument is not used.
     */
    override fun bindMeasured(view: AdContainer, adUx: AdUxConfig, width: Int) {
        view.minHeight =
            dpPixelConverter.dpToPx(view.context, adUx.contentMinHeight) + view.titleTextView.measuredHeight
    }
}
