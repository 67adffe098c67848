/*
 * Defines three report states, visible only inside this Kotlin module.
 */
package app.comments

internal enum class ReportStatus {
  NOT_REPORTED,
  TO_CONFIRM,
  REPORTED
}
