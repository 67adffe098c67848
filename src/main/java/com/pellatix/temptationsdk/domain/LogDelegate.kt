package com.pellatix.temptationsdk.domain

/**
 * Log Callback delegate class
 */
interface LogDelegate {

    /**
     * Log callback function to output log messages
     *
     * @param tag The tag to be logged
     * @param message The message to be logged
     * @param level The log level of the message
     */
    fun log(tag: String, message: String, level: Int)

    /**
     * Callback function to output breadcrumbs
     *
     * @param message Breadcrumb to be logged
     */
    fun breadCrumb(message: String)
}
