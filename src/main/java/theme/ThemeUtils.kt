/*
 * Resolves a theme attribute into a new TypedValue, following references by default.
 */
package theme

import android.content.res.Resources
import android.util.TypedValue

fun Resources.Theme.resolveTypedValue(
    attr: Int,
    resolveRefs: Boolean = true,
): TypedValue =
    TypedValue().also { resolveAttribute(attr, it, resolveRefs) }
