/*
 * Lowercases a string and turns its spaces into hyphens.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.ext

import java.util.Locale

fun String.toLowerKebabCase(): String {
    // Locale.ROOT keeps results the same on every device; only spaces become hyphens, e.g. "Foo
    // Bar" -> "foo-bar".
    return this.lowercase(Locale.ROOT).replace(" ", "-")
}
