package com.pellatix.temptationsdk.data.model

import android.app.Application
import android.webkit.URLUtil

import java.net.URL

/**
 * Temptation initialisation bundle.
 *
 * Its values are protected behind lazy properties that are accessed only when the
 * necessary settings are used.
 */
class TemptationInitBundle(

  /**
   * Application wide context. Used to auto discover the application version.
   */
  private val _context: Application?,

  /**
   * API Base url for the embedded web content.
   */
  private val _apiBaseUrl: String?,

  /**
   * Application version. If present, its value will override the local app discovery mechanism.
   */
  private val _appVersion: String? = null
) {

  /**
   * Validate if all essential params are correctly set from the application.
   *
   * @return <code>true</code> if the context is set and the API base url is a valid url, <code>false</code> otherwise.
   */
  fun validateAllEssentialParams(): Boolean {
    // Only when this returns true are context and apiBaseUrl safe to read, since their lazy
    // getters throw otherwise.
    return _context != null && _apiBaseUrl != null && URLUtil.isValidUrl(_apiBaseUrl)
  }

  /**
   * Temptation API Base Url
   */
  val apiBaseUrl: URL by lazy { URL(_apiBaseUrl) }

  /**
   * Application wide context. Lazy instantiated, this is used to access the application version.
   */
  val context: Application by lazy { _context!! }

  /**
   * Application base version.
   */
  val appVersion: String by lazy { retrieveAppVersion() }

  /**
   * If present overrides the application version extracted from the [Application] context.
   */
  private fun retrieveAppVersion(): String {
    // Any non-null _appVersion is returned as is; otherwise the versionName is read from the
    // package manager.
    return _appVersion ?: context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
  }

  /**
   * Static context.
   */
  companion object {
    /**
     * Uninitialised value. Signals that a parameter was not supplied.
     */
    const val UNINITIALISED_VALUE = ""
  }
}
