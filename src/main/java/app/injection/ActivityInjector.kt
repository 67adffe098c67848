package app.injection

import android.app.Activity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Members injection for an activity, called before super.onCreate. A Hilt activity (one that
 * manages its own component) is injected by its generated base class in onCreate; this only makes
 * sure its component exists before super.onCreate restores fragments that may need it. An activity
 * outside the graph, with no injected members (PrivacyConsentTCF2Activity), has nothing to set.
 */
object ActivityInjector {
    fun inject2(activity: Activity) {
        (activity as? GeneratedComponentManager<*>)?.generatedComponent()
    }
}
