/*
 * Defines a closed set of performance milestones, each rendered as a readable line by describe(),
 * which toString returns. Ad-level events put an optional identifier in front of their text; SDK,
 * config and warmup events carry none. Each instance records its creation time.
 */
package tracking

import ads.banner.formatIso8601
import java.util.Date

sealed class PerformanceEvent2 {
  /**
   * Because identifier is nullable, a missing one is printed as the word null, so AdLoaded(null)
   * describes itself as "null ad loaded".
   */
  sealed class AdEvent2 : PerformanceEvent2() {
    data class AdRequestSent(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad request sent"
    }

    data class AdWebViewLoaded(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad webview loaded"
    }

    data class AdHeaderBiddingStarted(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad header bidding started"
    }

    data class AdHeaderBiddingFinished(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad header bidding finished"
    }

    data class AdLoaded(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad loaded"
    }

    data class AdDidStartLoading(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier did start loading"
    }

    data class AdImpression(val identifier: String?) : AdEvent2() {
      override fun describe() = "$identifier ad impression"
    }
  }

  /**
   * These are plain classes, so two instances are equal only when they are the same object.
   */
  class SdkInitialising : PerformanceEvent2() {
    override fun describe() = "SDK is initialising"
  }

  class SdkInitialised : PerformanceEvent2() {
    override fun describe() = "SDK is initialised"
  }

  class ConfigLoading : PerformanceEvent2() {
    override fun describe() = "Config is loading"
  }

  class ConfigLoaded : PerformanceEvent2() {
    override fun describe() = "Config is loaded"
  }

  class WarmupStarted : PerformanceEvent2() {
    override fun describe() = "Header Bidding warmup started"
  }

  class WarmupFinished : PerformanceEvent2() {
    override fun describe() = "Header Bidding warmup finished"
  }

  abstract fun describe(): String

  /**
   * This is set once per instance at construction. As a base-class body property, it is left out
   * of the data classes' equals and hashCode.
   */
  private val timestamp: String = formatIso8601(Date())

  override fun toString() = describe()
}
