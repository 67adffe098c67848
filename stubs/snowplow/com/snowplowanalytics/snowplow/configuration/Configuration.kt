// Stand-in for com.snowplowanalytics.snowplow.configuration.Configuration of the Snowplow Android tracker 2.x+
// (library not served): common type of the tracker's configuration objects.
package com.snowplowanalytics.snowplow.configuration

interface Configuration
