/*
 * Unchecked RuntimeException that carries only a message string.
 */
package net.pellatix.pipoidcsdk.service

class TokenResponseException(message: String) : RuntimeException(message)
