package com.pellatix.temptationsdk.data.model

/**
 * Version model. Parse app version code
 */
class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

  /**
   * Compares major, then minor, then patch; for example 3.11.0 is greater than 3.2.9.
   */
  override fun compareTo(other: Version): Int {
    if (major != other.major) {
      return major - other.major
    } else if (minor != other.minor) {
      return minor - other.minor
    } else {
      return patch - other.patch
    }
  }

  override fun equals(other: Any?): Boolean {
    if ( other == null || other !is Version ) return false
    return major == other.major && minor == other.minor && patch == other.patch
  }

  companion object {

    /**
     * Split the app version number in major, minor and patch values.
     * <p />
     *   3.1.6 => 3.1.6 <br />
     *   3.11.45 => 3.11.45 <br />
     *   3 => 3.0.0
     *
     * @param appVersion Application version number
     * @return a [Version] object.
     */
    fun fromString(appVersion: String): Version {
      val versionLevels = appVersion.split(".")
      val major = if ( versionLevels.isNotEmpty() && versionLevels.size > 0 ) stringNumberToInt(versionLevels[0]) else 0
      val minor = if ( versionLevels.isNotEmpty() && versionLevels.size > 1 ) stringNumberToInt(versionLevels[1]) else 0
      val patch = if ( versionLevels.isNotEmpty() && versionLevels.size > 2 ) stringNumberToInt(versionLevels[2]) else 0

      return Version(major, minor, patch)
    }

    /**
     * Convert a [String] number to a [Int].
     *
     * @param number String number
     *
     * @return Int number
     */
    private fun stringNumberToInt(number: String): Int {
      // A part that is not a whole number counts as 0, so "2.1-beta" gives 2.0.0.
      return number.toIntOrNull() ?: 0
    }
  }
}
