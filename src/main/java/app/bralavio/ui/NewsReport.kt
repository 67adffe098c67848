/*
 * A news report's optional text fields and its attached media URIs, with every field defaulting to
 * null.
 */
package app.bralavio.ui

import android.net.Uri

data class NewsReport(val description: String? = null,
                      val name: String? = null,
                      val email: String? = null,
                      val phone: String? = null,
                      val location: String? = null,
                      val mediaUris: List<Uri>? = null)
