/*
 * Builds the app's Compose theme and its shared colors and text styles from Android color
 * resources. AppTheme picks a Material light or dark Colors set from the system dark-mode setting,
 * wraps the content in MaterialTheme, and then replaces the text selection colors with ones based
 * on the brand color. The Colors extension properties and the TextStyle functions and getters read
 * a color resource on each call, so they must run during composition. Their values follow whatever
 * the current configuration resolves for those resources. None of them keep state, and each read
 * builds a fresh value.
 */
package app.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.mecom.bd.nl.R

/**
 * Each Colors extension here ignores its receiver and reads a fixed resource, so light and dark
 * Colors sets return the same value. Any light or dark difference comes only from how the resource
 * itself resolves.
 */
internal val Colors.primaryToolbarBackgroundColor: Color
    @Composable
    get() {
        // headerColor is also read by superMenuTopPanelBgColor, so changing this resource restyles
        // both.
        return colorResource(id = R.color.headerColor)
    }

internal val Colors.primaryBackgroundColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.primaryBackgroundColor)
    }

internal val Colors.primaryTextColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.primaryTextColor)
    }

internal val Colors.brandColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.brandColor)
    }

internal val Colors.regionPrimaryColorNoDark: Color
    @Composable
    get() {
        return colorResource(id = R.color.regionPrimaryColor_noDark)
    }

internal val Colors.regionToolbarBackgroundColor: Color
    @Composable
    get() {
        return colorResource(id = R.color.region_toolbar_bg_color)
    }

internal val Colors.buttonColorAlternative: Color
    @Composable
    get() {
        return colorResource(id = R.color.buttonAlternativeBgColor)
    }

/**
 * Call this once near the root so that every descendant reads these colors and the selection
 * override.
 */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) {
    // Uses the default Material typography. The custom TextStyles below are applied at each call
    // site, not through this object.
    val typography = Typography()
    // Only primary, primaryVariant and background are set, so every other slot keeps its
    // lightColors default.
    val lightTheme = lightColors(
        primary = colorResource(id = R.color.primaryColor), primaryVariant = colorResource(

            id = R.color.primaryDarkColor

        ), background = colorResource(id = R.color.primaryBackgroundColor)
    )

    // Uses the same three resources as lightTheme. The two sets differ only in the darkColors
    // defaults for the other slots, including isLight being false.
    val darkTheme = darkColors(
        primary = colorResource(id = R.color.primaryColor), primaryVariant = colorResource(

            id = R.color.primaryDarkColor

        ), background = colorResource(id = R.color.primaryBackgroundColor)
    )

    // Follows the system setting on each recomposition, and there is no app-level override.
    val selectedColorScheme = if (isSystemInDarkTheme()) darkTheme else lightTheme

    MaterialTheme(
        colors = selectedColorScheme, typography = typography,
    ) {
        // This is provided inside MaterialTheme, so it replaces the selection colors MaterialTheme
        // supplies to the content.
        CompositionLocalProvider(LocalTextSelectionColors provides brandedTextSelectionColors(), content = content)
    }
}

/**
 * The handle uses the brand color at full opacity and the highlight uses it at 0.4 alpha. For
 * example, an opaque brand color gives a handle with alpha 1.0 and a highlight with alpha 0.4.
 */
@Composable
private fun brandedTextSelectionColors() = TextSelectionColors(
    handleColor = MaterialTheme.colors.brandColor,
    backgroundColor = MaterialTheme.colors.brandColor.copy(alpha = 0.4f)
)

/**
 * Has the same size, family and alignment as defaultTitleTextStyle; only the color resource
 * differs.
 */
@Composable
internal fun compactTeaserTitleTextStyle() =
    TextStyle(
        color = colorResource(id = R.color.compact_article_text_color),
        fontFamily = flamaSemicondensed.toFontFamily(),
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    )

@Composable
internal fun defaultTitleTextStyle() =
    TextStyle(
        color = colorResource(id = R.color.primaryTextColor),
        fontFamily = flamaSemicondensed.toFontFamily(),
        fontSize = 16.sp,
        textAlign = TextAlign.Start
    )

/**
 * This is a composable getter, not a stored value. Each read builds a new TextStyle and reads the
 * color resource, so it can only be read during composition.
 */
@get:Composable
internal val evtavioStyle
    get() =
        TextStyle(
            color = colorResource(id = R.color.evtavio_text_color),
            fontFamily = robotoSlab.toFontFamily(),
            fontSize = 12.sp,
            textAlign = TextAlign.Start,
        )

/**es: Tipografía para la cabecera del detalle del artículo. */
@get:Composable
internal val articleDetailHeader
    get() = TextStyle(
        color = colorResource(id = R.color.primaryTextColor),
        fontFamily = flamaSemicondensedMedium.toFontFamily(),
        fontSize = 19.sp,
        textAlign = TextAlign.Start
    )

/**
 * No font family is set, so this style falls back to the inherited or default family, unlike the
 * other article detail styles.
 */
@get:Composable
internal val articleDetailMetaCaption
    get() = TextStyle(
        color = colorResource(id = R.color.darkGrey),
        fontSize = 12.sp,
        textAlign = TextAlign.Start
    )

/**es: Tipografía para botones. */
@get:Composable
internal val buttonStyle
    get() =
        TextStyle(
            color = colorResource(id = R.color.primaryTextColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = flamaSemicondensedBold.toFontFamily()
        )

/**es: Tipografía para el título de la promoción de región. */
@get:Composable
internal val regionPromotionTitle
    get() = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = 16.sp,
        fontFamily = secondaryFont.toFontFamily(),
        textAlign = TextAlign.Start,
    )

/**
 * With the default Color.Unspecified, the style sets no color, so Material Text takes the color
 * from the surrounding content color; pass a color to fix it. Only a single Font is accepted, and
 * it is wrapped into a one-font family.
 */
@Composable
internal fun teaserLabelTextStyle(
    color: Color = Color.Unspecified,
    fontFamily: Font = flamaSemicondensed,
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null
) = TextStyle(
    color = color,
    fontFamily = fontFamily.toFontFamily(),
    fontSize = fontSize,
    textDecoration = textDecoration,
    textAlign = TextAlign.Start,
)

/**
 * Returns the Font itself, not a FontFamily, and is not composable, so callers must call
 * toFontFamily when they build a style.
 */
internal val defaultFontFamily
    get() = flamaSemicondensed

/**es: Tipografía cabecera del bloque Noticias locales. */
@Composable
internal fun localNewsTitleTextStyle() = TextStyle(
    color = colorResource(id = R.color.local_news_primary_text_color),
    fontFamily = flamaSemicondensed.toFontFamily(),
    fontSize = 18.sp,
    textAlign = TextAlign.Start
)

/**es: Tipografía del botón del bloque Noticias locales. */
@Composable
internal fun localNewsButtonTextStyle() =
    TextStyle(
        color = colorResource(id = R.color.local_news_primary_text_color),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = flamaSemicondensed.toFontFamily()
    )

/**es: Tipografía de otros textos del bloque Noticias locales. */
@Composable
internal fun localNewsSecondaryTextStyle() =
    TextStyle(
        color = colorResource(id = R.color.local_news_secondary_text_color),
        fontSize = 12.sp,
        fontFamily = flamaSemicondensed.toFontFamily()
    )

/**es: Tipografía para la toolbar. */
@Composable
internal fun toolbarTitleTextStyle() = TextStyle(
    color = colorResource(id = R.color.primaryTitleColor),
    fontSize = 22.sp,
    fontFamily = flamaSemicondensed.toFontFamily(),
    textAlign = TextAlign.Center
)

/**es: Tipografía para las etiquetas de la toolbar. */
@Composable
internal fun toolbarLabelTextStyle() = TextStyle(
    color = colorResource(id = R.color.primaryTitleColor),
    fontSize = 14.sp,
    fontFamily = robotoRegular.toFontFamily(),
    textAlign = TextAlign.Start
)

/**es: Para el "Super Menu". */
@get:Composable
internal val Colors.superMenuBgColor
    get() =
        colorResource(id = R.color.super_menu_bg_color)

/**es: Para el "Super Menu". */
@get:Composable
internal val Colors.superMenuCardIconColor
    get() =
        colorResource(id = R.color.super_menu_card_icon_color)

/**es: Para el "Super Menu". */
@get:Composable
internal val Colors.superMenuCardBgColor
    get() =
        colorResource(id = R.color.super_menu_card_bg_color)

/**es: Para el "Super Menu". */
@get:Composable
internal val Colors.superMenuComponentTitleColor
    get() =
        colorResource(id = R.color.super_menu_card_title)

/**es: Para el "Super Menu". */
@get:Composable
internal val Colors.superMenuComponentDescriptionColor
    get() =
        colorResource(id = R.color.super_menu_card_description)

/**
 * Reads the same headerColor resource as primaryToolbarBackgroundColor, so the panel matches the
 * toolbar.
 */
@get:Composable
internal val Colors.superMenuTopPanelBgColor
    get() = colorResource(id = R.color.headerColor)
