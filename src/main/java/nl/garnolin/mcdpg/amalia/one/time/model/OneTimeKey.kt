/*
 * Each constant's name is its stored preference key, so renaming one loses its state.
 */
package nl.garnolin.mcdpg.amalia.one.time.model

enum class OneTimeKey {
    VIDEO_FEEDBACK_DIALOG,
    TEST,
}
