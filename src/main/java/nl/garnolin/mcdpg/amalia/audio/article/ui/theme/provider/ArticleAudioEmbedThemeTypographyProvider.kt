package nl.garnolin.mcdpg.amalia.audio.article.ui.theme.provider

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.audio.article.ui.theme.ArticleAudioEmbedTheme

/**
 * Text styles of the article audio embed, both in the configured font family; colours come from
 * the theme colours where the text is drawn.
 */
internal object ArticleAudioEmbedThemeTypographyProvider {

    fun create(fontFamily: FontFamily): ArticleAudioEmbedTheme.Typography =
        ArticleAudioEmbedTheme.Typography(
            small = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, lineHeight = 16.sp),
            large = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, lineHeight = 20.sp),
        )
}
