/*
 * Orders regions so that those whose active flag is true come first.
 */
package com.pritefen.region

class ActiveComparator : Comparator<Region> {
    override fun compare(o1: Region, o2: Region): Int =
        compareValues(o2.active, o1.active)
}
