// Stand-in for com.snowplowanalytics.snowplow.util.TimeMeasure of the Snowplow Android tracker 2.x+
// (library not served): a duration as value and unit.
package com.snowplowanalytics.snowplow.util

import java.util.concurrent.TimeUnit

class TimeMeasure(val value: Long, val unit: TimeUnit) {
    fun convert(toUnit: TimeUnit): Long = toUnit.convert(value, unit)
}
