/*
 * Renders one timeline moment: SelriTiaMoment picks bullet and line colours from the highlight
 * flag, then wraps the content in either a ringed bullet with an icon or a plain dotted bullet,
 * depending on whether MomentType yields an icon. SelriTiaMomentContent stacks the timestamp, the
 * title and each live component. SelriTiaItem sends each component, by its runtime type, to a
 * paragraph, quote, snippet or picture renderer. The line and bullets are drawn behind the content
 * with drawBehind modifiers at x = 25dp, which is why timestamp and title text is indented by
 * 50dp.
 */
package app.article.selritia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.consent.ConsentWall
import `in`.NativeVideo
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.Snippet
import com.mecom.bd.nl.R
import java.util.UUID
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions

@Composable
private fun SelriTiaItem(
    component: ArticleComponent,
    onHyperLinkClicked: (String) -> Unit,
    pool: MCDPGEmbedViewPool
) {
    // The when is a statement, so a component that matches no branch renders nothing; null text
    // fields are passed on as empty strings.
    when (component) {
        is Paragraph -> {
            article.components.Paragraph(
                text = component.text ?: "",
                onHyperLinkClicked = onHyperLinkClicked
            )
        }
        is Quote -> {
            article.components.renderQuote(text = component.text ?: "", author = component.quotee ?: "")
        }
        is Snippet -> {
            // Snippets that embed a video player are shown natively
            val mcId = Regex("data-mychannels-id=\"([^\"]*)\"")
                .find(component.html ?: "")
                ?.groupValues
                ?.getOrNull(1)
            // Example: html containing data-mychannels-id="abc" gives mcId "abc". Html without the
            // attribute, or null html (searched as ""), gives null and takes the else branch.
            if (mcId != null) {
                // The view pool that SelriTiaMoment receives is threaded down to here and handed
                // to the player.
                NativeVideo(
                    videoProductionId = mcId,
                    preferredPlaybackOptions = PlaybackOptions(false, false),
                    viewPool = pool
                )
            } else {
                ConsentWall {
                    // A fresh UUID is the key on every composition of this lambda, so Compose
                    // treats the snippet as a new group each time and keeps no remembered state
                    // from the previous pass.
                    key(UUID.randomUUID()) {
                        article.components.Snippet(
                            text = component.html,
                            relatedText = component.url,
                            onHyperLinkClicked = onHyperLinkClicked
                        )
                    }
                }
            }
        }
        is PictureComponent -> {
            // Pictures get 0dp start padding in SelriTiaMomentContent, so this background starts
            // at the left edge and paints over the timeline line drawn behind the moment.
            Box(modifier = Modifier.background(colorResource(id = R.color.primaryBackgroundColor))) {
                article.components.Picture(
                    imageUrl = component.picture?.url,
                    firstText = component.picture?.caption,
                    secondText = component.picture?.credit
                ) {}
            }
        }
    }
}

@Composable
fun SelriTiaMoment(
    moment: Moment,
    onHyperLinkClicked: (String) -> Unit,
    viewPool: MCDPGEmbedViewPool
) {

    // highlight is compared with == true, so a null flag counts as not highlighted and gets the
    // grey colours.
    val lineColor = colorResource(id = if (moment.highlight == true) R.color.brandColor else R.color.darkGrey)
    val bulletOuterColor = colorResource(id = if (moment.highlight == true) R.color.brandColor else R.color.lightGrey)
    val bulletInnerColor = colorResource(id = R.color.primaryBackgroundColor)
    // We determine the bullet icon to draw on the timeline
    val momentType = MomentType.from(moment.type)
    val icon = momentType.icon

    // An icon from MomentType selects the large ringed bullet with the image on top; no icon falls
    // back to drawSimpleBullet.
    if (icon != null) {
        Box(modifier = Modifier.drawTimelineBullets(
            bulletInnerColor,
            bulletOuterColor, lineColor)
        ) {
            // 50dp width minus 15dp padding on each side leaves a 20dp image spanning x =
            // 15..35dp, centred on the line at 25dp. With 10dp top padding, a square icon's centre
            // lands at y = 20dp, the bullet centre used in drawTimelineBullets.
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .padding(
                        horizontal = 15.dp,
                        vertical = 10.dp,
                    )
                    .zIndex(1f)
            ) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "${momentType.type} icoon",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Both boxes sit at the parent's top-left corner. The higher zIndex draws the content
            // above the icon, while the 50dp start padding on the timestamp and title keeps that
            // text beside the icon column.
            Box(
                modifier = Modifier.zIndex(2f)
            ) {
                SelriTiaMomentContent(
                    moment = moment,
                    onHyperLinkClicked = onHyperLinkClicked,
                    pool = viewPool
                )
            }
        }
    } else {
        // The content is the same as in the icon branch; only the bullet differs, a small disc
        // with a centre dot instead of an icon.
        Box(modifier = Modifier.drawSimpleBullet(
            innerColor = bulletInnerColor,
            centerColor = bulletOuterColor,
            outerColor = lineColor
        )
        ) {
            SelriTiaMomentContent(
                moment = moment,
                onHyperLinkClicked = onHyperLinkClicked,
                pool = viewPool
            )
        }
    }
}

@Composable
private fun SelriTiaMomentContent(
    moment: Moment,
    onHyperLinkClicked: (String) -> Unit,
    pool: MCDPGEmbedViewPool
) {
    // The background is applied before the vertical padding, so a highlighted moment's coloured
    // area also covers the 5dp above and below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (moment.highlight == true) {
                    Modifier.background(colorResource(id = R.color.live_blog_moment_highlight))
                } else Modifier
            )
            .padding(vertical = 5.dp)
    ) {
        SelriTiaTimeStamp(
            dateTimeFormatted = moment.dateTimeFormatted,
            gameTime = moment.gameTime
        )

        Text(
            text = moment.title.toString(),
            modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 50.dp),
            style = TextStyle(
                color = colorResource(
                    R.color.primaryTextColor
                ),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        )

        // Components are indented 35dp so they start right of the line at 25dp. Pictures instead
        // run from 0dp, and snippets also keep 10dp clear on the right.
        moment.liveComponents?.forEachIndexed { _, component ->
            val paddingStart = if (component is PictureComponent) 0.dp else 35.dp
            val paddingEnd = if (component is Snippet) 10.dp else 0.dp
            Box(
                modifier = Modifier.padding(
                    start = paddingStart,
                    end = paddingEnd,
                )
            ) {
                SelriTiaItem(component = component, onHyperLinkClicked, pool)
            }
        }
    }
}

@Composable
private fun SelriTiaTimeStamp(dateTimeFormatted: String?,
                              gameTime: String?) {
    // An empty gameTime counts as missing, so the date and time line is shown instead.
    if (gameTime.isNullOrEmpty()) {
        // Splits on single spaces. Example: "first second third" shows "first" in bold and
        // "second" in grey, and the third part is dropped. Null or a string without a space leaves
        // the grey part empty.
        val datePartTime = dateTimeFormatted?.split(" ")
        Text(
            buildAnnotatedString {
                withStyle(style = SpanStyle(
                    color = colorResource(R.color.primaryTextColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )) {
                    append(datePartTime?.getOrNull(0) ?: "")
                }
                // This separator space is appended even when one or both parts are empty.
                append(" ")
                withStyle(style = SpanStyle(
                    color = Color.Gray,
                    fontSize = 12.sp,
                )
                ) {
                    append(datePartTime?.getOrNull(1) ?: "")
                }
            },
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(start = 50.dp),
        )
    } else {
        Text(
            text = gameTime,
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(start = 50.dp),
            style = TextStyle(
                color = colorResource(
                    R.color.primaryTextColor
                ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        )
    }
}

// Vertical timeline line with a ringed bullet behind the moment's icon
private fun Modifier.drawTimelineBullets(
    innerColor: Color,
    lineColor: Color,
    outerColor: Color
): Modifier = drawBehind {
    // Order matters: the line is drawn first, then a filled 14dp disc at (25dp, 20dp) hides it
    // across y = 6..34dp behind the icon, and finally a 1dp ring of the same radius outlines that
    // disc.
    val height = size.height
    val lineX = 25.dp
    val bulletY = 20.dp
    val bulletRadius = 14.dp
    val borderWidth = 1.dp
    // The line runs from 0 to the full measured height, so its length follows however tall the
    // moment's content is.
    val lineStart = Offset(lineX.toPx(), 0f)
    val lineEnd = Offset(lineX.toPx(), height)
    val lineWidth = 2.dp.toPx()
    drawLine(lineColor, lineStart, lineEnd, lineWidth)
    drawCircle(innerColor, bulletRadius.toPx(), Offset(lineX.toPx(), bulletY.toPx()))
    drawCircle(
        outerColor,
        bulletRadius.toPx(),
        Offset(lineX.toPx(), bulletY.toPx()),
        style = Stroke(borderWidth.toPx())
    )
}

/**
 * Draws a smaller bullet with configurable sizes: a bulletRadius disc (7dp by default) over the
 * line, a centerRadius dot (3dp), and a borderWidth ring. The bullet centre stays fixed at y =
 * 20dp, whatever lineX is.
 */
fun Modifier.drawSimpleBullet(
    innerColor: Color,
    centerColor: Color,
    outerColor: Color,
    lineX: Dp = 25.dp,
    centerRadius: Dp = 3.dp,
    bulletRadius: Dp = 7.dp,
    borderWidth: Dp = 1.dp,
    lineWidth: Dp = 2.dp,
    startAtBullet: Boolean = false
): Modifier = drawBehind {
    val height = size.height
    val x = lineX
    val bulletY = 20.dp
    // The line starts at the bullet instead of the top when requested
    val lineStart = Offset(x.toPx(), if (startAtBullet) bulletY.toPx() else 0f)
    val lineEnd = Offset(x.toPx(), height)
    val strokeWidth = lineWidth.toPx()
    // The line and the centre dot share centerColor. Drawing the inner disc after the line is what
    // blanks the line inside the ring.
    drawLine(centerColor, lineStart, lineEnd, strokeWidth)
    drawCircle(innerColor, bulletRadius.toPx(), Offset(x.toPx(), bulletY.toPx()))
    drawCircle(centerColor, centerRadius.toPx(), Offset(x.toPx(), bulletY.toPx()))
    drawCircle(
        outerColor,
        bulletRadius.toPx(),
        Offset(x.toPx(), bulletY.toPx()),
        style = Stroke(borderWidth.toPx())
    )
}
