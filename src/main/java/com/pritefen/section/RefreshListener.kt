/*
 * Declares one no-argument callback, onRefresh, with no return value.
 */
package com.pritefen.section

interface RefreshListener {
    fun onRefresh()
}
