/*
 * Builds a Uri by plain string joining, so any path must begin with "/".
 */
package nl.garnolin.mcdpg.amalia.car.ui.router

import android.net.Uri

class CarUriFactory {

    companion object {
        const val AUTHORITY = "amalia.android.auto"

        const val SCHEME = "amalia://"
    }

    fun createUriFrom(path: String): Uri = Uri.parse("$SCHEME$AUTHORITY$path")
}
