package ads.tech

/**
 * Called back when an ad technology may be switched on again, e.g. once an advanced creative
 * no longer needs it held back.
 */
fun interface TechEnabler {
    fun enable()
}
