package nl.garnolin.mcdpg.amalia.assets.strings

/**
 * Interface for classes that provide strings for the StringKeys.
 * There is 1 implementation per locale: [StringProviderNl] and [StringProviderFr].
 */
interface StringProvider {
    /**
     * Retrieve per [StringKey] the actual value for a string given the current locale.
     * @see getString
     */
    fun getString(key: StringKey): String

    /**
     * Use your [StringProvider] as a function return the applicable data for the [StringKey]
     * @see getString
     */
    operator fun invoke(key: StringKey): String = getString(key)
}
