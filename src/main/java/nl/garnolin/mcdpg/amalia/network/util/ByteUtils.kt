/*
 * Renders bytes and numbers as hexadecimal text. byteArrayToHexString builds uppercase output in a
 * fresh StringBuilder, while the other public methods write lowercase digits from a precomputed
 * lookup table into a per-thread char buffer from RecyclableBuffers and copy the filled prefix
 * into a new String.
 */
package nl.garnolin.mcdpg.amalia.network.util

object ByteUtils {
    const val HEXES = "0123456789ABCDEF"
    private const val BYTE_BASE16: Int = 2
    private val ENCODING = buildEncodingArray()
    private const val ALPHABET = "0123456789abcdef"

    fun byteArrayToHexString(bytes: ByteArray?): String? {
        if (bytes == null) {
            return null
        } else {
            val result = StringBuilder(2 * bytes.size)
            bytes.forEach {
                val i = it.toInt()
                // Masks keep sign extension out of the index: byte -1 becomes int -1, and (-1 and
                // 0xF0) shr 4 is 15, so both digits are 'F'.
                result.append(HEXES[(i and 0xF0) shr 4])
                    .append(HEXES[i and 0x0F])
            }
            return result.toString()
        }
    }

    fun bytesToBase16String(bytes: ByteArray): String {
        // The shared buffer may be longer than 24 chars, so only the filled prefix is copied out;
        // bytes must hold at least 12 entries.
        val result: CharArray = RecyclableBuffers.chars(12 * BYTE_BASE16)
        for (i in 0..11) {
            byteToBase16(bytes[i], result, i * BYTE_BASE16)
        }
        return String(result, 0, 12 * BYTE_BASE16)
    }

    /**
     * Only the low 32 bits of input are written, most significant byte first, giving exactly 8
     * chars; 0x5F000001 gives "5f000001".
     */
    fun intToBase16String(input: Long): String {
        val result: CharArray = RecyclableBuffers.chars(4 * BYTE_BASE16)
        byteToBase16(((input shr 24) and 0xFFL).toByte(), result, 0)
        byteToBase16(((input shr 16) and 0xFFL).toByte(), result, 2)
        byteToBase16(((input shr 8) and 0xFFL).toByte(), result, 4)
        byteToBase16((input and 0xFFL).toByte(), result, 6)
        return String(result, 0, 4 * BYTE_BASE16)
    }

    /**
     * Produces 24 chars: the 4 bytes of first, then the 8 bytes of second, each big-endian.
     */
    fun numberToBase16String(first: Int, second: Long): String {
        val input = first.toLong()
        val input2 = second

        val result: CharArray = RecyclableBuffers.chars(12 * BYTE_BASE16)
        byteToBase16(((input shr 24) and 0xFFL).toByte(), result, 0)
        byteToBase16(((input shr 16) and 0xFFL).toByte(), result, 2)
        byteToBase16(((input shr 8) and 0xFFL).toByte(), result, 4)
        byteToBase16((input and 0xFFL).toByte(), result, 6)

        byteToBase16(((input2 shr 56) and 0xFFL).toByte(), result, 8)
        byteToBase16(((input2 shr 48) and 0xFFL).toByte(), result, 10)
        byteToBase16(((input2 shr 40) and 0xFFL).toByte(), result, 12)
        byteToBase16(((input2 shr 32) and 0xFFL).toByte(), result, 14)
        byteToBase16(((input2 shr 24) and 0xFFL).toByte(), result, 16)
        byteToBase16(((input2 shr 16) and 0xFFL).toByte(), result, 18)
        byteToBase16(((input2 shr 8) and 0xFFL).toByte(), result, 20)
        byteToBase16((input2 and 0xFFL).toByte(), result, 22)
        return String(result, 0, 12 * BYTE_BASE16)
    }

    private fun byteToBase16(b: Byte, result: CharArray, offset: Int) {
        // Masking maps a negative byte to 0..255, so 0xAB (-85) indexes 171, giving 'a' from the
        // first half and 'b' from the second half.
        val bi = b.toInt() and 0xFF
        result[offset + 0] = ENCODING[bi]
        result[offset + 1] = ENCODING[0x100 + bi]
    }

    // First 256 entries hold the high-nibble digit, the next 256 the low-nibble digit.
    private fun buildEncodingArray(): CharArray {
        val encoding = CharArray(512)
        for (i in 0..0xFF) {
            encoding[i] = ALPHABET[i ushr 4]
            encoding[0x100 + i] = ALPHABET[i and 0x0F]
        }
        return encoding
    }
}
