package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

open class FloatRangePreviewProvider(start: Float, end: Float, step: Float) : PreviewParameterProvider<Float> {
    override val values = createValues(start, end, step)

    /**
     * The start value is always emitted first, even when it already exceeds end; the sequence is
     * lazy.
     */
    private fun createValues(start: Float, end: Float, step: Float): Sequence<Float> {
        // inflate the endpoint a bit since float rounding errors can cause the final numbers to be off
        // (i.e. 0.f..3.f step 0.3f generates like 2.70000001)
        val toFuzzy = end * EPSILON
        return generateSequence(start) { current ->
            val next = current + step
            // With end 3 and step 0.3, the cutoff is 3.003, so a drifted 3.0000002 is still
            // included.
            if (next > toFuzzy) null else next
        }
    }

    private companion object {
        private const val EPSILON = 1.001f
    }
}
