/*
 * Converts one model type to another, returning null when the input is unsupported.
 */
package app.imageloader

import coil.request.Options as LoadOptions

interface ModelLoader<T : Any, V : Any> {
    fun load(model: T, options: LoadOptions): V?
}
