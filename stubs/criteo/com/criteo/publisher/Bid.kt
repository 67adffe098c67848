// Stand-in for com.criteo.publisher.Bid of the Criteo SDK (library not served): a bid won for an ad unit.
package com.criteo.publisher

class Bid(val price: Double)
