/*
 * Exception type that carries only a message, with no cause.
 */
package com.pellatix.temptationsdk.base

class ConfigException(message: String) : Exception(message)
