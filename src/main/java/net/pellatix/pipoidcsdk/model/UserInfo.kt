/*
 * Data class holding a user's email, with value-based equality and copy.
 */
package net.pellatix.pipoidcsdk.model

data class UserInfo(val email: String)
