// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of play-services-ads (classes not served):
// used only as the key of an ad request's network extras.
package com.google.ads.mediation.admob

class AdMobAdapter
