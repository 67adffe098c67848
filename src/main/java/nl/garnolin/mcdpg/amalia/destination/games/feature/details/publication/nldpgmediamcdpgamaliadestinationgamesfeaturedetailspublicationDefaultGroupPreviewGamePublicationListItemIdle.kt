package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import preview.PreviewData

// One preview entry per value of the parameter provider, keyed by its index.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemIdle: List<PreviewData> = 
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam -> 
        PreviewData(
            id = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationListItemIdle" + "_" + 0 + "_" + null + "_" + index,
            group = "Default Group",
            name = "PreviewGamePublicationListItemIdle",
            description = "",
            body = { PreviewGamePublicationListItemIdle(previewParam) },
            showBackground = false,
        )
    }
.toList()
