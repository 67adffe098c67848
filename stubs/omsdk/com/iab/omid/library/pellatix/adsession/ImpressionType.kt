// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// when an impression counts.
package com.iab.omid.library.pellatix.adsession

enum class ImpressionType { DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }
