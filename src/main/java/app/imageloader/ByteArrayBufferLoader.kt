/*
 * Wraps a byte array in a ByteBuffer that shares the array rather than copying it.
 */
package app.imageloader

import coil.request.Options as LoadOptions
import java.nio.ByteBuffer

class ByteArrayBufferLoader : ModelLoader<ByteArray, ByteBuffer> {
    override fun load(model: ByteArray, options: LoadOptions): ByteBuffer {
        return ByteBuffer.wrap(model)
    }
}
