/*
 * A card that shows a temptation view as a short-lived banner. show adds the view, reveals the
 * card after one second by sliding it down, and slides it back out after ten seconds unless an
 * upward swipe or a local broadcast dismisses it sooner. One animator runs forward to show the
 * card and in reverse to hide it, and the end of the reverse empties and hides the card. The
 * dismiss receiver is registered only while the card is attached.
 */
package com.pritefen.temptationviews

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.cardview.widget.CardView
import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.extensions.dpToPx
import java.util.concurrent.TimeUnit

class ToasterContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        visibility = GONE
    }

    fun show(toasterView: View) {
        addView(toasterView)
        toasterView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        // handler is null while the view is detached, so a call before attachment adds the view
        // but schedules neither the reveal nor the dismissal.
        handler?.postDelayed(showRunnable, showDelayMillis)
        handler?.postDelayed(autoDismissRunnable, autoDismissDelayMillis)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context).registerReceiver(
            dismissReceiver, IntentFilter("dismissTemptationView")
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(dismissReceiver)
    }

    private val showDelayMillis = TimeUnit.SECONDS.toMillis(1)
    private val autoDismissDelayMillis = TimeUnit.SECONDS.toMillis(10)
    private val animationDurationMillis = TimeUnit.MILLISECONDS.toMillis(250)
    private val showRunnable = Runnable { visibility = VISIBLE; animator.start() }
    private val autoDismissRunnable = Runnable { animateOut() }
    private val animator by lazy {
        // The animator is built on first use. Running forward over 250 ms, it moves the card from
        // 100dp above its place to 75dp below it.
        ObjectAnimator.ofFloat(this, "translationY", -resources.dpToPx(100f), resources.dpToPx(75f)).apply {
            duration = animationDurationMillis
            interpolator = AccelerateInterpolator()
        }
    }
    private val gestureDetector by lazy {
        GestureDetectorCompat(context, object : SwipeGestureListener() {
            override fun onSwipe(dir: Direction): Boolean {
                // Only an upward swipe dismisses the card, but every swipe is reported as handled.
                if (dir == Direction.up) {
                    animateOut()
                }
                return true
            }
        })
    }
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissIfVisible()
        }
    }

    private fun dismissIfVisible() {
        // A card that was never revealed is left alone, so a broadcast cannot run the hide
        // animation on it.
        if (visibility == VISIBLE) {
            animateOut()
        }
    }

    private fun animateOut() {
        // Clears this container's pending delayed show and auto-dismiss.
        handler?.removeCallbacks(showRunnable)
        handler?.removeCallbacks(autoDismissRunnable)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                removeAllViews()
                visibility = GONE
                // Without this clearing, the listener would also fire at the end of a later
                // forward show and remove the new view.
                animator.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.reverse()
    }
}
