// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// the kind of creative a session measures.
package com.iab.omid.library.pellatix.adsession

enum class CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }
