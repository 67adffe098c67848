// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// who reports impressions and media events.
package com.iab.omid.library.pellatix.adsession

enum class Owner { NATIVE, JAVASCRIPT, NONE }
