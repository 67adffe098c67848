/*
 * Holds one shared composable lambda that draws MetaDataSection with
 * ProductionMockData.metaSectionData, a callback that does nothing and a false flag, on the
 * theme's background color. The instance is created once with the object, so recompositions pass
 * the same lambda each time.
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
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.production.ProductionMockData
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@OptIn(InternalComposeApi::class)
internal object ComposableSingletonsMetaDataSectionKt {
	
	/**
	 * As a JVM field, lambda1 is read directly as a static field, with no getter call.
	 */
	@JvmField
	val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
			-375466430,
			false,
			{ composer: Composer, i: Int ->
				// Skip only when the inputs are unchanged and the composer allows skipping
				if ((i and 11) != 2 || !composer.skipping) {
					if (isTraceInProgress()) {
						traceEventStart(-375466430, i, -1,
								"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.ComposableSingletons\$MetaDataSectionKt.lambda-1.<anonymous> (MetaDataSection.kt:90)")
					}
					// The empty lambda means any action MetaDataSection reports through this
					// argument is ignored here. The background comes from
					// LocalVideoDestinationColors as consumed at this point of composition.
					MetaDataSection(
							ProductionMockData.metaSectionData,
							{ },
							Modifier.background(
									composer.consume(LocalVideoDestinationColors).background),
							false,
							composer,
							56,
							8,
					)
					// Ends the trace section opened above. Both ends check isTraceInProgress, so
					// start and end stay paired.
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd();
				}
			}
	) as Function2<Composer, Int, Unit>;
}
