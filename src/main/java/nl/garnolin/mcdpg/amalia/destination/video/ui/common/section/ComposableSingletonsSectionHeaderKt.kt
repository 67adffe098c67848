/*
 * Holds one shared composable lambda that draws SectionHeader with
 * HomeMockData.gridListSectionHeaderData, an empty callback and a false flag. The instance is
 * created once with the object and reused on every recomposition.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import nl.garnolin.mcdpg.amalia.destination.video.ui.feature.home.HomeMockData

internal object ComposableSingletonsSectionHeaderKt {
	
	@JvmField
	val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
			-1497655429,
			false,
			{ composer: Composer, i: Int ->
				// Skip only when the inputs are unchanged and the composer allows skipping
				if ((i and 11) != 2 || !composer.skipping) {
					if (isTraceInProgress()) {
						traceEventStart(-1497655429, i, -1,
								"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.ComposableSingletons\$SectionHeaderKt.lambda-1.<anonymous> (SectionHeader.kt:87)")
					}
					// The empty lambda means any action SectionHeader reports through this
					// argument does nothing here.
					SectionHeader(
							HomeMockData.gridListSectionHeaderData,
							{ },
							false,
							composer,
							56,
							4,
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					// When the body is skipped, this still moves the composer past the group.
					composer.skipToGroupEnd();
				}
			}
	) as Function2<Composer, Int, Unit>;
}
