package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.BooleanPreviewProvider
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One preview entry per value of the parameter provider, keyed by its index.
val nldpgmediamcdpgamaliadestinationgamesfeaturedetailspublicationDefaultGroupPreviewGamePublicationListItemIdle: List<ShowkaseBrowserComponent> = 
    BooleanPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam -> 
        ShowkaseBrowserComponent(
            componentKey = "nl.garnolin.mcdpg.amalia" + "." + "destination.games.feature.details.publication" + "_" + null + "_" + "DefaultGroup" + "_" + "PreviewGamePublicationListItemIdle" + "_" + 0 + "_" + null + "_" + index,
            group = "Default Group",
            componentName = "PreviewGamePublicationListItemIdle",
            componentKDoc = "",
            component = { PreviewGamePublicationListItemIdle(previewParam) },
            isDefaultStyle = false,
        )
    }
.toList()
