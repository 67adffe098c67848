/*
 * Navigates by action id only when its target can be found in the current graph. Any exception
 * during navigation is reported to Crashlytics instead of being thrown.
 */
package app.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun NavController.navigateIfExists(actionId: Int, extras: Bundle?) {
    val destId = this.currentDestination?.getAction(actionId)?.destinationId
    try {
        val currentNode = this.currentDestination
        // The current destination may itself be a graph; otherwise look in its parent graph
        val graph = if (currentNode is NavGraph) currentNode else currentNode?.parent
        // Looks up the action's destination, or the id itself as a destination when no action
        // matches; if no node is found, navigation is skipped.
        val hasAction = graph?.findNode(destId ?: actionId) != null
        if (hasAction) {
            this.navigate(actionId, extras)
        }

    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
