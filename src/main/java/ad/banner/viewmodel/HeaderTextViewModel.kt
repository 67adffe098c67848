package ad.banner.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import banner.FontHelper
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/** ViewModel for HeaderText assets in Xandr native ad assets. */
internal data class HeaderTextViewModel(
    val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val fontColor = nativeAdModel.label.color.buildColor()
        val lineColor = nativeAdModel.lineColor.buildColor()
        // Truncated to whole dp, then turned into pixels because RoundedCornerShape(Float) takes
        // px. For example, 8.7 becomes 8dp, which is 16px at density 2.
        val spacing = LocalDensity.current.run { nativeAdModel.spacing.toInt().dp.toPx() }
        // A null label text leaves the font family null, so the default font is used.
        val typeface = nativeAdModel.label.text
            ?.let { fontHelper.buildFontFamily(LocalContext.current, it) }
        // With no keys, this style is built only when the composable first enters the composition.
        // Later colour, size or font changes are not picked up.
        val titleStyle =
            remember {
                mutableStateOf(
                    TextStyle(
                        color = fontColor,
                        fontSize = nativeAdModel.label.size.sp,
                        fontFamily = typeface,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        // Unweighted children are measured first, so the text takes its width and the two weighted
        // lines share what is left equally. This centres the text between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before background, so the 10dp gap is cut from the line itself. It
            // keeps the line clear of the text.
            Spacer(
                modifier =
                    Modifier
                        .height(1.dp)
                        .weight(1f)
                        .padding(end = 10.dp)
                        .background(lineColor),
            )
            // The border uses backgroundColor, not lineColor. Clipping after the border only
            // rounds the text's own drawing.
            Text(
                text = text,
                overflow = TextOverflow.Visible,
                style = titleStyle.value,
                modifier =
                    modifier
                        .padding(
                            start = nativeAdModel.padding.start.dp,
                            top = nativeAdModel.padding.top.dp,
                            end = nativeAdModel.padding.end.dp,
                            bottom = nativeAdModel.padding.bottom.dp,
                        )
                        .border(
                            width = nativeAdModel.borderWidth.dp,
                            color = nativeAdModel.backgroundColor.buildColor(),
                            shape = RoundedCornerShape(spacing),
                        )
                        .clip(RoundedCornerShape(spacing)),
            )
            Spacer(
                modifier =
                    Modifier
                        .height(1.dp)
                        .weight(1f)
                        .padding(start = 10.dp)
                        .background(lineColor),
            )
        }
    }
}
