/*
 * Enumerates menu section kinds with string tags; several differ from the names, such as PLAY with
 * "video" and OTHER with "services".
 */
package app.feed.model

enum class MenuSectionType(val value: String) {
    ACCOUNT("account"),
    SUPER_ROW("superrow"),
    REGION("region"),
    PLAY("video"),
    FUN("fun"),
    OTHER("services"),
    PODCAST("podcast"),
    NEWS("news"),
    PROMOTED("_promoted"),
    SUPER_ROW_WITH_HERO("super_row_with_hero"),
    DIGITAL_NEWSPAPER("digitalnewspaper"),
    UNKNOWN("unknown")
}
