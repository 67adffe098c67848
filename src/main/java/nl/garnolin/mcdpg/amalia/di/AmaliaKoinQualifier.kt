/*
 * Builds Koin string qualifiers that carry the implementing type's simple name, which keeps equal
 * names from different implementers apart.
 */
package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

interface AmaliaKoinQualifier {
    /**
     * For example, an implementer named Foo calling name("x") gets "Amalia-Foo-x". A null
     * simpleName is joined as the text "null".
     */
    fun name(name: String): StringQualifier =
        named(
            listOf(
                "Amalia",
                this::class.simpleName,
                name,
            ).joinToString("-"),
        )
}
