/*
 * Holds process-wide template model version numbers. Reads fall back to the defaults 3 and 2 until
 * a positive value is set, and non-positive values are rejected.
 */
package com.pellatix.temptationsdk.data

object TemplateModelVersion {

    const val originalModelVersion = 3

    const val originalMinModelVersion = 2

    /**
     * -1 marks the value as unset, so reading modelVersion before any assignment gives 3.
     */
    private var storedModelVersion: Int = -1
    var modelVersion: Int
        get() = if (storedModelVersion == -1) originalModelVersion else storedModelVersion
        set(modelVersion) {
            if (validate(modelVersion)) {
                storedModelVersion = modelVersion
            } else {
                // Zero or a negative value, for example 0, throws here and leaves the stored value
                // unchanged.
                throw Exception("wrong version number: $modelVersion. should be positive")
            }
        }

    private var storedMinModelVersion: Int = -1

    /**
     * Resets both values to their defaults, which are positive, so this call never throws.
     */
    fun init() {
        modelVersion = originalModelVersion
        minModelVersion = originalMinModelVersion
    }

    var minModelVersion: Int
        get() = if (storedMinModelVersion == -1) originalMinModelVersion else storedMinModelVersion
        set(minModelVersion) {
            if (validate(minModelVersion)) {
                storedMinModelVersion = minModelVersion
            } else {
                throw Exception("wrong version number: $minModelVersion. should be positive")
            }
        }

    private fun validate(version: Int) = version > 0
}
