package attachment

/**
 * Defines the source/origin of an attachment.
 */
enum class AttachmentSource(val value: String) {
    /**
     * Each value is the lowercase form of its constant name.
     */
    CAMERA("camera"),
    GALLERY("gallery"),
    SCREENSHOT("screenshot"),
    DEFAULT("default")
}
