/*
 * Two-value result that validate returns and submit checks.
 */
package com.pritefen.bralavio

enum class FormValidity {
    VALID,
    INVALID
}
