/*
 * Holds a status code, or -1 when none was read, with the body or error text.
 */
package com.pellatix.temptationsdk.data.network

internal class HttpResponse(val responseCode: Int, val data: Any)
