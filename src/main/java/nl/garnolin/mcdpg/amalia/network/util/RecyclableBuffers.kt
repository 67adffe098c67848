/*
 * Hands each thread one reusable char array, byte array and StringBuilder, and allocates a new
 * array only when the request is larger than the stored one. A later call on the same thread
 * returns the same object, so a caller must finish with one result before asking again. Returned
 * arrays may be longer than requested and keep earlier contents.
 */
package nl.garnolin.mcdpg.amalia.network.util

object RecyclableBuffers {
    private val CHARS: ThreadLocal<CharArray> = ThreadLocal()
    private val BYTES: ThreadLocal<ByteArray> = ThreadLocal()
    private val STRING_BUILDER: ThreadLocal<StringBuilder> = ThreadLocal()

    fun bytes(minSize: Int): ByteArray {
        var buffer = BYTES.get()
        // With a 24-char array stored, a request for 8 returns that same 24-char array.
        if (buffer == null || buffer.size < minSize) {
            buffer = ByteArray(minSize)
            BYTES.set(buffer)
        }
        return buffer
    }

    fun chars(minSize: Int): CharArray {
        var buffer = CHARS.get()
        if (buffer == null || buffer.size < minSize) {
            buffer = CharArray(minSize)
            CHARS.set(buffer)
        }
        return buffer
    }

    fun stringBuilder(): StringBuilder {
        var stringBuilder = STRING_BUILDER.get()
        if (stringBuilder == null) {
            stringBuilder = StringBuilder()
            STRING_BUILDER.set(stringBuilder)
        }
        // reset the length to 0
        stringBuilder.setLength(0)
        return stringBuilder
    }
}
