package be.pellatix.advertising.userprofile.builder

/**
 * Builds an R from a P.
 */
interface Builder<P, R> {
    fun build(param: P): R
}
