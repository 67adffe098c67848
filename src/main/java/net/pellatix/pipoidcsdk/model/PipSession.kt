/*
 * Serializable holder for a session id and the email it belongs to.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

class PipSession(val sessionId: String, val email: String) : Serializable
