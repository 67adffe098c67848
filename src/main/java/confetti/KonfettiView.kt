/*
 * Composable confetti view that builds one PartySystem per Party, then steps every system on each
 * frame and draws the resulting particles on a Canvas. The frame loop and the Canvas share three
 * remembered states: the particle list, the last frame time and the canvas bounds taken from
 * layout. On each frame, the loop measures the time since the last frame and renders every started
 * system inside the current bounds. It flattens the results into one list, which the Canvas then
 * draws through drawParticle.
 */
package confetti

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.layout.onGloballyPositioned
import nl.dionsegijn.konfetti.core.Particle
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.PartySystem

@Composable
fun KonfettiView(
    modifier: Modifier = Modifier,
    parties: List<Party>,
    partyListener: PartyListener? = null,
) {
    // The Canvas reads this state while drawing, so each write from the frame loop leads to a
    // redraw.
    val particles = remember { mutableStateOf<List<Particle>>(emptyList()) }
    // Zero marks that no frame has run yet, so the first frame advances particles by zero time.
    val lastFrameTime = remember { mutableStateOf(0L) }
    // Stays an empty Rect until the first layout pass, so frames before that render against
    // zero-sized bounds.
    val bounds = remember { mutableStateOf(Rect()) }
    lateinit var partySystems: List<PartySystem>

    // Keyed on Unit, so the systems come from the parties present when the effect first runs; a
    // later parties list does not rebuild them.
    LaunchedEffect(Unit) {
        partySystems = parties.map { PartySystem(it) }

        while (true) {
            withFrameNanos { time ->
                val deltaInNanos = if (lastFrameTime.value > 0) {
                    time - lastFrameTime.value
                } else {
                    0L
                }
                lastFrameTime.value = time
                particles.value = partySystems.map {
                    // A system adds no particles until party.delay milliseconds of wall-clock time
                    // have passed since createdAt.
                    if (elapsedMillis(it.createdAt) < it.party.delay) {
                        emptyList()
                    } else {
                        // The listener is called on every frame while this system is done
                        // emitting, not just once; activeSystems counts the systems still
                        // emitting.
                        if (it.isDoneEmitting()) {
                            partyListener?.onPartyChanged(
                                party = it,
                                activeSystems = partySystems.count { party -> !party.isDoneEmitting() },
                            )
                        }
                        it.render(
                            deltaInNanos / 1_000_000_000f,
                            bounds.value,
                        )
                    }
                }.flatten()
            }
        }
    }

    Canvas(
        modifier = modifier.onGloballyPositioned {
            // Runs on every positioning, so the bounds follow size changes.
            bounds.value = Rect(0, 0, it.size.width, it.size.height)
        },
    ) {
        // Each particle is rotated about its centre and scaled horizontally about its top-centre;
        // its height is never scaled.
        particles.value.forEach { particle ->
            withTransform(
                transformBlock = {
                    val pivotX = particle.x + particle.width / 2f
                    val pivotY = particle.y + particle.height / 2f
                    rotate(
                        degrees = particle.rotation,
                        pivot = Offset(pivotX, pivotY),
                    )
                    scale(
                        scaleX = particle.scaleX,
                        scaleY = 1f,
                        pivot = Offset(
                            x = particle.x + particle.width / 2f,
                            y = particle.y,
                        ),
                    )
                },
            ) {
                particle.shape.drawParticle(
                    drawScope = this,
                    particle = particle,
                )
            }
        }
    }
}

/**
 * Wall-clock difference, so startTime must come from System.currentTimeMillis as well.
 */
fun elapsedMillis(startTime: Long): Long = System.currentTimeMillis() - startTime
