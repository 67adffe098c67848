/*
 * Draws a row of small rounded bars that pulse like an audio level meter, or a row of still dots
 * when idle. XML attributes can set the bar count, width, colour and step duration. start() builds
 * a ValueAnimator over random values and feeds each frame to calculate(), which stores the value
 * in completion and redraws. onDraw turns completion into two opposing heights, and
 * drawLineInstance gives each bar one of them, shaped by a sine curve across the row. stop()
 * cancels the animator and resets isStarted, so the next draw shows dots again.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.random.Random
import nl.garnolin.mcdpg.amalia.podcast.ui.R

internal class PodcastPlaylistAudioIndicator @JvmOverloads constructor(
  context: Context,
  val attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  val ANIMATED_VALUES = arrayListOf(0.1f, 0.5f, 0.1f, 0.9f, 0.1f, 0.5f)

  private var animator: ValueAnimator? = null
  private var isStarted: Boolean = false
  /**
   * Latest animated value from calculate(); onDraw multiplies it by half the view height.
   */
  private var completion: Float = 0.0F
  
  var lineInstances = DEFAULT_LINE_INSTANCES
  var lineWidth = DEFAULT_LINE_WIDTH
  var lineColor = DEFAULT_COLOR
  var animationDuration = DEFAULT_ANIM_DURATION.toLong()

  /**
   * Height floor in pixels; onDraw halves it, so a drawn bar never extends less than 10px above
   * and below centre.
   */
  private val minLineHeight: Float = 20f
  /**
   * Getters rather than stored values, so they follow the view's current size on every draw.
   */
  private val centerY
    get() = height / 2f
  private val maxLineHeight: Float
    get() = height.toFloat()

  init {
    // Attributes are read only when inflated from XML; code-created views keep the defaults.
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioIndicator)
      lineInstances = typedArray.getInt(R.styleable.AudioIndicator_mcdpg_lines, lineInstances)
      animationDuration =
        typedArray.getInt(R.styleable.AudioIndicator_mcdpg_animationDuration, DEFAULT_ANIM_DURATION)
          .toLong()
      lineWidth = typedArray.getDimension(R.styleable.AudioIndicator_mcdpg_lineWidth, lineWidth)
      lineColor = typedArray.getColor(R.styleable.AudioIndicator_mcdpg_lineColor, lineColor)
      setPaintColor(lineColor)
      typedArray.recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // Example: width 300 with 3 lines gives 100px slots; height 100 and completion 0.4 give
    // heightCompletion 20.
    val slotWidth = width / lineInstances.toFloat()
    val heightCompletion = completion * (maxLineHeight / 2f)

    // With those numbers even-index bars get max(20, 10) = 20 and odd-index bars get max(50 - 20,
    // 10) = 30, so the two groups move in opposite directions as completion changes.
    val maxHeightForOddInstance = max(heightCompletion, minLineHeight / 2f)
    val maxHeightForEvenInstance = max((maxLineHeight / 2f) - heightCompletion, minLineHeight / 2f)

    for (i in 0 until lineInstances) {
      // Odd-indexed bars receive the complementary height and even-indexed bars the direct one.
      drawLineInstance(
        instanceIndex = i,
        slotWidth = slotWidth,
        canvas = canvas,
        oddInstanceHeight = maxHeightForEvenInstance,
        evenInstanceHeight = maxHeightForOddInstance
      )
    }
  }

  private fun drawLineInstance(
    instanceIndex: Int,
    slotWidth: Float,
    canvas: Canvas,
    oddInstanceHeight: Float,
    evenInstanceHeight: Float
  ) {
    // For 3 lines the sine inputs are 3π/4, 3π/2 and 9π/4, giving multipliers of about 0.71, -1
    // and 0.71, so the middle bar is tallest; a negative multiplier swaps which edge is above
    // centre.
    val variance = lineInstances * PI * ((instanceIndex + 1).toFloat() / (lineInstances + 1))
    val varianceMultiplier = sin(variance).toFloat()
    // Left edge centres the bar in its slot: slot 1 of 100px with a 20px line gives 100 + 50 - 10
    // = 140.
    val x = (slotWidth * instanceIndex) + slotWidth / 2f - lineWidth / 2f

    // Before start() or after stop(), each slot shows a dot whose diameter is lineWidth, centred
    // vertically.
    if (!isStarted) {
      canvas.drawCircle(
        x + lineWidth / 2f,
        centerY,
        lineWidth / 2f,
        linePaint
      )
    } else {
      // Odd numbers
      if (instanceIndex % 2 != 0) {
        canvas.drawRoundRect(
          x,
          centerY + (oddInstanceHeight * varianceMultiplier),
          x + lineWidth,
          centerY - (oddInstanceHeight * varianceMultiplier),
          lineWidth * 2,
          lineWidth * 2,
          linePaint
        )
      } else { // even numbers
        canvas.drawRoundRect(
          x,
          centerY + (evenInstanceHeight * varianceMultiplier),
          x + lineWidth,
          centerY - (evenInstanceHeight * varianceMultiplier),
          lineWidth * 2,
          lineWidth * 2,
          linePaint
        )
      }
    }
  }

  /**
   * Builds a new Paint on each access, so it always reflects the current lineColor.
   */
  val linePaint: Paint
    get() = Paint().apply {
      color = lineColor
      isAntiAlias = true
    }

  fun setPaintColor(@ColorInt color: Int) {
    lineColor = color
  }

  /**
   * Called on every animator frame; it can also be called directly to set a static level.
   */
  fun calculate(completion: Float) {
    this.completion = completion
    invalidate()
  }

  fun start() {
    // Builds 31 keyframes. nextInt(1, 10) gives 1 to 9, so randomDifference runs from 0.11 to 1.0.
    // Even steps add 0.1 and odd steps subtract it, and the result is clamped to 0.1 to 0.8. For
    // example 9 on an even step gives 1.1, clamped to 0.8.
    val animatableValues = (0..DEFAULT_RANDOM_STEPS).map {
      val sign = if (it % 2 == 0) 0.1 else -0.1
      val randomDifference = Random.nextInt(1, 10) / 9.0
      (max(0.1, min(0.8, randomDifference + sign))).toFloat()
    }
    // With the defaults, one pass takes 50 × 30 = 1500 ms.
    val duration = animationDuration * DEFAULT_RANDOM_STEPS
    // Calling start() while running does nothing, so a rebind never restarts the pattern.
    if (!isStarted) {
      animator?.cancel()
      animator = ValueAnimator.ofFloat(*animatableValues.toFloatArray()).apply {
        this.duration = duration
        addUpdateListener {
          val updateValue = it.animatedValue as? Float ?: 0f
          calculate(updateValue)
        }
        // Plays forward and back without end until stop() cancels it.
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
      }
      animator?.start()
      isStarted = true
    }
  }

  /**
   * Clearing isStarted and invalidating makes the next draw fall back to the dots.
   */
  fun stop() {
    animator?.cancel()
    isStarted = false
    animator = null
    invalidate()
  }

  companion object {
    // Default to 3 lines
    private const val DEFAULT_LINE_INSTANCES = 3
    private const val DEFAULT_LINE_WIDTH = 20f
    @ColorInt
    private const val DEFAULT_COLOR = Color.WHITE
    private const val DEFAULT_ANIM_DURATION: Int = 50
    private const val DEFAULT_RANDOM_STEPS: Int = 30
  }
}
