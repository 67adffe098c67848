/*
 * Declares the feature toggles that overlay settings can enable; Share is the only one.
 */
package nl.garnolin.mcdpg.amalia.video.overlay

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Features / toggles for [AmaliaVideoOverlayModule].
 */
public enum class AmaliaVideoOverlayFeature : AmaliaModuleFeature {
    Share,
}
