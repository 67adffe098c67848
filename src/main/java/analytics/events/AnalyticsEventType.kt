/*
 * Lists the analytics event kinds as constants with lowercase, underscore-separated names.
 */
package analytics.events

enum class AnalyticsEventType {
    add_to_cart,
    remove_from_cart,
    product_view,
    list_click,
    list_view,
    promo_click,
    promo_view,
    checkout_step,
    transaction,
    trns_error,
    refund,
}
