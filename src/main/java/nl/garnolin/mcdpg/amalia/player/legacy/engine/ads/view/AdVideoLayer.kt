package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import kotlin.math.abs

/**
 * [TextureView] that renders ad videos at a 16:9 aspect ratio.
 */
class AdVideoLayer : TextureView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Measures normally first, and measures again only when the result is too far from 16:9.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val viewWidth: Int = measuredWidth
        val viewHeight: Int = measuredHeight
        // A zero height gives Infinity rather than an exception. The deviation is then 1, so the
        // view is measured again.
        val videoAspectRatio: Float = viewWidth / viewHeight.toFloat()
        // 1920x1080 gives a deviation of about 0, so the size is kept. 1920x1200 gives 1.7778 /
        // 1.6 - 1 = 0.111, above 0.01, so the view is measured again.
        val deviation: Float = abs((ASPECT_RATIO_16_9 / videoAspectRatio) - 1)
        if (deviation > ASPECT_RATIO_MAX_DEFORMATION) {
            /*
             * aspect ratio deviates too much from 16:9, force change by measuring again with adjusted sizes
             */
            var adjustedHeight = viewHeight
            // Without a ViewGroup parent, the view is measured again at its own measured size.
            var adjustedWidth = viewWidth
            (parent as? ViewGroup)?.let { viewGroup ->
                /*
                 * we take the height of the parent, then apply the right
                 * width based on it
                 */
                adjustedHeight = viewGroup.height
                // Parent height 1080 gives width 1920, truncated by toInt. The width can exceed
                // the parent's width.
                adjustedWidth = (adjustedHeight * ASPECT_RATIO_16_9).toInt()
            }
            // EXACTLY specs override whatever the parent originally allowed.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY)
            )
        }
    }

    companion object {
        /**
         * Maximum allowed relative deviation from the 16:9 aspect ratio.
         */
        private const val ASPECT_RATIO_MAX_DEFORMATION = 0.01f

        /**
         * Aspect ratio at which ad videos are rendered.
         */
        private const val ASPECT_RATIO_16_9 = 1.7777777778f // 16:9 -> 16 / 9
    }
}
