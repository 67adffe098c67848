/*
 * Feeds previews every AmaliaSdkLocale constant, one rendering per locale.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider

import nl.garnolin.mcdpg.amalia.model.AmaliaSdkLocale

internal class LocalePreviewProvider : EnumPreviewParameterProvider<AmaliaSdkLocale>(AmaliaSdkLocale::class)
