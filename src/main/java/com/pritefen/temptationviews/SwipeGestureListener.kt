/*
 * Turns a fling into one of four directions, taken from the angle between its start and end
 * points, and hands that direction to onSwipe. The other gesture callbacks do nothing and return
 * false.
 */
package com.pritefen.temptationviews

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.atan2

open class SwipeGestureListener : GestureDetector.OnGestureListener {
    enum class Direction {
        up, down, left, right;

        companion object {

            fun fromAngle(angle: Double): Direction {
                // The ranges are half-open, and everything from 135 to just under 225 falls
                // through to left.
                return when {
                    inRange(angle, 45f, 135f) -> up
                    inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f) -> right
                    inRange(angle, 225f, 315f) -> down
                    else -> left
                }
            }

            private fun inRange(
                angle: Double,
                init: Float,
                end: Float
            ): Boolean = angle >= init && angle < end
        }
    }

    private fun directionOf(x1: Float, y1: Float, x2: Float, y2: Float): Direction {
        val angle = angleOf(x1, y1, x2, y2)
        return Direction.fromAngle(angle)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean =
        onSwipe(directionOf(e1?.x ?: 0f, e1?.y ?: 0f, e2.x, e2.y))

    // Swipe angle in degrees in [0, 360), counter-clockwise from the right (90 is up on screen)
    private fun angleOf(p1x: Float, p1y: Float, p2x: Float, p2y: Float): Double {
        val radians = atan2((p1y - p2y).toDouble(), (p2x - p1x).toDouble()) + Math.PI
        // For a straight upward fling, atan2 gives π/2, plus π makes 3π/2, which is 270 degrees;
        // plus 180 gives 450, and modulo 360 gives 90. A zero-length fling comes out as 0, which
        // reads as right.
        return (radians * 180 / Math.PI + 180) % 360
    }

    /**
     * The base version throws, so only a subclass that overrides this can react to a fling.
     */
    open fun onSwipe(direction: Direction): Boolean = throw NullPointerException()
    override fun onDown(e: MotionEvent): Boolean = false
    override fun onLongPress(e: MotionEvent) {}
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean = false
}
