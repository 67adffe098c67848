package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import ta.b_2

/**
 * Registers PreviewVideoDestinationToolbar under "Default Group" with an empty description.
 */
val nldpgmediamcdpgamaliadestinationvideouicommontoolbarDefaultGroupPreviewVideoDestinationToolbar: b_2 = b_2("nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar_null_DefaultGroup_PreviewVideoDestinationToolbar_0_null", "Default Group", "PreviewVideoDestinationToolbar", "",
    {
        PreviewVideoDestinationToolbar()
    }, null, false);
