/*
 * Marks whether a wrapped Intent targets a service or an activity, and is parcelled by constant
 * name.
 */
package nl.garnolin.mcdpg.amalia.common.activity.intentqueue.model

enum class AmaliaNextIntentType {
    Service,
    Activity
}
