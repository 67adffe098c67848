/*
 * Looks up a string by key through whichever provider LocalStringProvider holds at this point in
 * the composition.
 */
package nl.garnolin.mcdpg.amalia.common.compose.strings

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey

@Composable
fun provideString(key: StringKey): String {
    val stringProvider = LocalStringProvider.current
    return stringProvider.getString(key)
}
