/*
 * Sealed hierarchy of navigation targets; MyList is its single section.
 */
package com.pritefen.readlater.destinationnavigator

sealed class Destination {
    sealed class Section : Destination() {
        object MyList : Section()
    }
}
