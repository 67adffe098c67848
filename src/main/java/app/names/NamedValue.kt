/*
 * Requires implementers to expose a single read-only string property named value.
 */
package app.names

interface NamedValue { val value: String }
