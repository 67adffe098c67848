/*
 * Keeps a single composable lambda that shows PreviewDisclaimerSection, created once when the
 * object is first used. PreviewDisclaimerSection receives only the composer and a change value, so
 * all the content it shows is chosen inside that function.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewDisclaimerSectionKt {
	
	@JvmField
	val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(
			-5041112,
			false,
			{ composer: Composer, i: Int ->
				// Skip only when the inputs are unchanged and the composer allows skipping
				if ((i and 11) != 2 || !composer.skipping) {
					if (isTraceInProgress()) {
						// The key matches the one given to composableLambdaInstance, so the trace
						// event refers to this lambda.
						traceEventStart(-5041112, i, -1,
								"nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.ComposableSingletons\$NldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewDisclaimerSectionKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationvideouicommonsectionDefaultGroupPreviewDisclaimerSection.kt:14)")
					}
					PreviewDisclaimerSection(
							composer,
							0,
					)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					// Moves the composer past this group when the body is skipped, keeping its
					// position consistent.
					composer.skipToGroupEnd();
				}
			}
	) as Function2<Composer, Int, Unit>;
}
