/*
 * Lists the input kinds, each serialized under its lowercase SerialName, so EMAIL reads and writes
 * as "email".
 */
package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InputType {
    @SerialName("email")
    EMAIL,

    @SerialName("phone")
    PHONE,

    @SerialName("name")
    NAME,

    @SerialName("age")
    AGE,

    @SerialName("text")
    TEXT,
}
