package nl.garnolin.mcdpg.amalia.common.view.morphingbutton

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/**
 * A button container whose outline morphs between rounded corners and an oval (a circle for a
 * square button). Its background and children are clipped to that outline.
 */
class MorphingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    sealed class Shape {
        data class RoundedCorners(val radius: Float) : Shape()
        data object Oval : Shape()
    }

    private var shape: Shape = Shape.Oval
    private var currentRadius: Float = -1f
    private var animator: ValueAnimator? = null

    init {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, resolvedRadius())
            }
        }
    }

    /**
     * Changes the outline to [shape], animated from the current outline when [animate] is set.
     */
    fun setCornerRadius(shape: Shape, animate: Boolean) {
        this.shape = shape
        animator?.cancel()
        val target = targetRadius()
        if (!animate || currentRadius < 0f || width == 0 || height == 0) {
            currentRadius = target
            invalidateOutline()
            return
        }
        animator = ValueAnimator.ofFloat(currentRadius, target).apply {
            duration = MORPH_DURATION_MS
            addUpdateListener {
                currentRadius = it.animatedValue as Float
                invalidateOutline()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (animator?.isRunning != true) currentRadius = targetRadius()
        invalidateOutline()
    }

    private fun targetRadius(): Float = when (val s = shape) {
        is Shape.RoundedCorners -> s.radius
        Shape.Oval -> minOf(width, height) / 2f
    }

    private fun resolvedRadius(): Float = if (currentRadius < 0f) targetRadius() else currentRadius

    private companion object {
        const val MORPH_DURATION_MS = 200L
    }
}
