/*
 * Builds a NavTransitionSpec for any destination type in which the outgoing and incoming screens
 * slide horizontally at the same time. The caller can pass an IntOffset animation spec, which
 * defaults to tween and is used for both slides.
 */
package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

object AmaliaNavTransitionSpec {

    /**
     * The from and to destinations are ignored, so only the action decides the animation.
     */
    fun <T> get(
        animationSpec: FiniteAnimationSpec<IntOffset> = tween(),
    ): NavTransitionSpec<T> = object : NavTransitionSpec<T> {

        override fun NavTransitionScope.getContentTransform(
            action: NavAction,
            from: T,
            to: T,
        ): ContentTransform {
            // Popping slides towards the end, every other action towards the start
            val direction = if (action == NavAction.Pop) SlideDirection.End else SlideDirection.Start
            // Both halves use the same direction, so the new screen pushes the old one off the
            // opposite side.
            return slideIntoContainer(direction, animationSpec) togetherWith
                slideOutOfContainer(direction, animationSpec)
        }
    }
}
