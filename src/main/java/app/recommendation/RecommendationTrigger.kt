/*
 * Runs onInit once when the composable enters composition, not again on recomposition.
 */
package app.recommendation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun RecommendationTrigger(onInit: () -> Unit) {
    LaunchedEffect(Unit) {
        onInit()
    }
}
