package nl.garnolin.mcdpg.amalia.destination.common.ui.ui.platformspacing

/**
 * Represents the spacing values used in the global platform spacing.
 *
 * @property bottom The bottom spacing. Use 0 to set no bottom spacing.
 */
public data class AmaliaDestinationSpacing(
    val bottom: Int = 0,
)
