/*
 * Registers the hero section preview as a single Showkase browser entry in the Default Group, and
 * invokes it without any arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Unlike the other hero entries, this one passes a non-empty description: multiline documentation
 * text, joined with newline characters, explaining that only the state without a video is
 * registered for preview.
 */
internal val nldpgmediamcdpgamaliadestinationvideouicommonsectionheroDefaultGroupPreviewHeroSection: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.video.ui.common.section.hero_null_DefaultGroup_PreviewHeroSection_0_null",
    "Default Group",
    "PreviewHeroSection",
    "Preview for [HeroSection] without a video.\n" + 
    "\n" + 
    " It would also be nice to Preview `HeroSection` with a video,\n" + 
    " but unfortunately that's not possible because the `VideoView` used internally does SL,\n" + 
    " which cannot be mocked, and attempting to Preview it will create errors.",
    { PreviewHeroSection() },
    null,
    false
)
