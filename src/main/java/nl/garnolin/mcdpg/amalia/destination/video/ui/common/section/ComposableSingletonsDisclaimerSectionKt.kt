/*
 * Holds one shared composable lambda that draws DisclaimerSection with
 * ShowMockData.showDisclaimerData on the theme's background color. The lambda is built once when
 * the object loads, and the same instance is reused on every recomposition.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.show.ShowMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

/**
 * The opt-in permits calls into Compose's internal runtime API, such as composableLambdaInstance.
 */
@OptIn(InternalComposeApi::class)
internal object ComposableSingletonsDisclaimerSectionKt {
	
	@JvmField
	val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
			-1725429493,
			false,
			{ composer: Composer, i: Int ->
				// Skip only when the inputs are unchanged and the composer allows skipping
				if ((i and 11) != 2 || !composer.skipping) {
					if (isTraceInProgress()) {
						// This uses the same key given to composableLambdaInstance, so the trace
						// event belongs to this lambda.
						traceEventStart(-1725429493, i, -1,
								"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.ComposableSingletons\$DisclaimerSectionKt.lambda-1.<anonymous> (DisclaimerSection.kt:36)")
					}
					// The background color is read through the composer from
					// LocalVideoDestinationColors, so it follows the nearest enclosing colors
					// provider.
					DisclaimerSection(
							ShowMockData.showDisclaimerData,
							Modifier.background(
									composer.consume(LocalVideoDestinationColors).background),
							composer,
							8,
							0,
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					// When skipping, the composer must still move past this lambda's group so that
					// later content lines up with its stored state.
					composer.skipToGroupEnd();
				}
			}
	) as Function2<Composer, Int, Unit>;
}
