package nl.garnolin.mcdpg.amalia.network.interceptor

import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives every request a fresh AWS X-Ray trace id, so a request can be followed through the backend.
 */
class XRayHeaderInterceptor(
    private val traceIdFactory: XRayTraceIdFactory,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(HEADER_TRACE_ID, "Root=${traceIdFactory.create()}")
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val HEADER_TRACE_ID = "X-Amzn-Trace-Id"
    }
}
