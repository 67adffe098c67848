/*
 * Identifier kinds. toString returns the constructor's key, so CXENSE prints as cxense_id and not
 * as its enum name.
 */
package be.pellatix.advertising.userprofile.base.model

enum class UserProfileIdType(private val asString: String) {
    CXENSE("cxense_id"),
    INHOUSEDATA("dmoi"),
    ROTATING_INHOUSEDATA("rdmoi"),
    ADVERTISING_ID("advertising_id"),
    DEVICE_ID("device_id"),
    ANDROID_IDFA("android_idfa");

    override fun toString(): String {
        return asString
    }
}
