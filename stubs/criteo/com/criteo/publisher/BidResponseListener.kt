// Stand-in for com.criteo.publisher.BidResponseListener of the Criteo SDK (library not served).
package com.criteo.publisher

fun interface BidResponseListener {
    fun onResponse(bid: Bid?)
}
