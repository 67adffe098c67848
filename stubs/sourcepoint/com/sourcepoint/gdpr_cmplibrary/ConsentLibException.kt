// Stand-in for com.sourcepoint.gdpr_cmplibrary.ConsentLibException of Sourcepoint's GDPR CMP library (not served).
package com.sourcepoint.gdpr_cmplibrary

class ConsentLibException(message: String, cause: Throwable? = null) : Exception(message, cause)
