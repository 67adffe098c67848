/*
 * Applies a UX config to a view, once before and once after measurement.
 */
package ads.banner

import ads.config.model.AdUxConfig

interface ViewBinder<in ViewType> {
    fun bindMeasured(view: ViewType, adUx: AdUxConfig, position: Int)
    fun bind(view: ViewType, adUx: AdUxConfig)
}
