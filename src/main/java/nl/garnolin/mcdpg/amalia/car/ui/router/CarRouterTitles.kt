/*
 * Wraps a mutable string-to-string map that starts empty unless one is passed in.
 */
package nl.garnolin.mcdpg.amalia.car.ui.router

data class CarRouterTitles(val values: MutableMap<String, String> = mutableMapOf())
