/*
 * Process-wide page view id, a random UUID set when first accessed and replaced whenever
 * regeneratePageViewId runs.
 */
package analytics

import java.util.UUID

class PageViewIds {

  companion object PageViewIdAccessor {

    var pageViewId: String = UUID.randomUUID().toString()

    fun regeneratePageViewId() {
      val newPageViewId = UUID.randomUUID().toString()
      pageViewId = newPageViewId
    }
  }
}
