/*
 * Supplies the two qualifiers that keep the main and IO dispatcher bindings apart.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.di

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinQualifier

object AmaliaKoinQualifierUtilKotlin : AmaliaKoinQualifier {
    val mainDispatcher = name("mainDispatcher")
    val ioDispatcher = name("ioDispatcher")
}
