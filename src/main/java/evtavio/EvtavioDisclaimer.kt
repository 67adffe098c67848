/*
 * Renders a bordered disclaimer box whose text comes from one of two string resources, picked by
 * whether an advertiser name is present; colours and type come from resources and the shared
 * evtavioStyle.
 */
package evtavio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.evtavioStyle
import com.mecom.bd.nl.R

/**
 * Disclaimer text for evtavio articles; names the advertiser when one is given.
 */
@Composable
fun EvtavioDisclaimer(advertiserName: String?) {
    Box(
        modifier = Modifier
            .padding(
                start = 10.dp,
                end = 10.dp,
                bottom = 10.dp,
                top = 0.dp
            )
            .background(color = colorResource(id = R.color.evtavio_background_color))
    ) {
        val evtavioText =
            if (advertiserName.isNullOrBlank()) {
                stringResource(id = R.string.article_detail_evtavio_disclaimer_short)
            } else {
                stringResource(
                    id = R.string.article_detail_evtavio_disclaimer_default,
                    advertiserName
                )
            }

        Text(
            text = evtavioText,
            modifier = Modifier
                .border(
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.evtavio_border_color)
                    )
                ).padding(
                    horizontal = 20.dp,
                    vertical = 10.dp
                ),
            lineHeight = 30.sp,
            style = evtavioStyle.copy(
                color = colorResource(
                    id = R.color.evtavio_text_color
                ),
                fontSize = 14.sp
            )
        )
    }
}
