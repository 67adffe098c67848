/*
 * Declares an annotation class with no parameters or meta-annotations of its own.
 */
package nl.garnolin.mcdpg.amalia.common.compose.preview

annotation class DevicePreviews
