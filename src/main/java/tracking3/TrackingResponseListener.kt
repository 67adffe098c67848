package tracking3

import be.pellatix.tracking.base.model.TrackingResponse

/**
 * Callback that receives a [TrackingResponse].
 */
interface TrackingResponseListener {
    /**
     *
     * @param response the received tracking response.
     */
    fun onResponse(response: TrackingResponse)
}
