/*
 * A tile view that inflates its own layout and shows one production's thumbnail and title, with an
 * injected recommendations font applied to the title on window attach. Each assignment to
 * productionInfo re-renders at once, and the thumbnail URL is built for the view's current
 * measuredWidth, which is 0 until the view has been measured.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.view.ext.loadUrl
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgRecoTileBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject

internal class RecommendationTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), 
    AmaliaKoinComponent {

    private val binding = McdpgRecoTileBinding.inflate(LayoutInflater.from(context), this, true)
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    var productionInfo: ProductionInfo? = null
        set(value) {
            field = value
            // A null assignment leaves the previous thumbnail and title on screen, because update
            // skips null.
            update()
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.title.setMcdpgFont(fontsProvider.recommendations)
    }

    fun update() {
        productionInfo?.run {
            // With no image, an empty string is passed to loadUrl.
            binding.thumbnail.loadUrl(image?.buildUrl(measuredWidth) ?: "")
            binding.title.text = title
        }
    }
}
