/*
 * Maps UTF-8 bytes to UTF-16 positions and converts between hex characters and nibble values.
 * utf8CharIndex decodes one code point at a time, checking lead and continuation bits, overlong
 * forms, surrogates and the Unicode ceiling. It stops at the requested code point or at the first
 * character it rejects. The hex helpers translate in opposite directions.
 */
package app.bytes

import okio.Buffer
import okio.ByteString

internal fun utf8CharIndex(
    bytes: ByteArray,
    codePointCount: Int
): Int {
    // Returns the UTF-16 index where code point codePointCount begins, or the whole UTF-16 length
    // when there are fewer code points. Example: for bytes 61 C3 A9 and a count of 1, the 'a' adds
    // one char, then the two-byte lead is reached with the index already at 1, so 1 is returned.
    return computeCharIndex(bytes, codePointCount)
}

internal fun hexDigitValue(c: Char): Int {
    // Accepts either letter case, so 'B' and 'b' both give 11; anything else throws
    // IllegalArgumentException.
    return parseHexDigit(c)
}


// Counts the UTF-16 chars taken by the first codePointCount code points of the UTF-8 bytes;
// -1 when a control, replacement or malformed character comes first.
private fun computeCharIndex(bytes: ByteArray, codePointCount: Int): Int {
    val size = bytes.size
    var s = 0
    var charCount = 0
    var codePointIndex = 0
    while (s < size) {
        val b0 = bytes[s].toInt()
        // A non-negative signed byte is one-byte ASCII, and the inner loop consumes any following
        // run of ASCII bytes without going back through the lead-byte tests.
        if (b0 >= 0) {
            if (codePointIndex++ == codePointCount) {
                return charCount
            }
            if (b0 != 0x0a && b0 != 0x0d && (b0 in 0x00..0x1f || b0 in 0x7f..0x9f) || b0 == 0xfffd) {
                return -1
            }
            charCount += if (b0 < 0x010000) 1 else 2
            s++
            while (s < size && bytes[s] >= 0) {
                val b1 = bytes[s].toInt()
                s++
                if (codePointIndex++ == codePointCount) {
                    return charCount
                }
                if (b1 != 0x0a && b1 != 0x0d && (b1 in 0x00..0x1f || b1 in 0x7f..0x9f) || b1 == 0xfffd) {
                    return -1
                }
                charCount += if (b1 < 0x010000) 1 else 2
            }
        } else if ((b0 shr 5) == -2) {
            if (s + 1 >= size) {
                // A truncated or malformed sequence still yields charCount when the requested code
                // point was reached exactly before it; otherwise the result is -1.
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b1 = bytes[s + 1].toInt()
            if ((b1 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            // The XOR strips the sign-extension and marker bits, leaving the decoded code point;
            // values below 0x80 are overlong encodings.
            val cp = b1 xor 0xf80 xor (b0 shl 6)
            if (cp < 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (codePointIndex++ == codePointCount) {
                return charCount
            }
            if (cp != 0x0a && cp != 0x0d && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
                return -1
            }
            charCount += if (cp < 0x010000) 1 else 2
            s += 2
        } else if ((b0 shr 4) == -2) {
            if (s + 2 >= size) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b1 = bytes[s + 1].toInt()
            if ((b1 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b2 = bytes[s + 2].toInt()
            if ((b2 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val cp = (b1 shl 6) xor (0xfffe1f80.toInt() xor b2) xor (b0 shl 12)
            if (cp < 0x0800) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (cp in 0xd800..0xdfff) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (codePointIndex++ == codePointCount) {
                return charCount
            }
            if (cp != 0x0a && cp != 0x0d && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
                return -1
            }
            charCount += if (cp < 0x010000) 1 else 2
            s += 3
        } else if ((b0 shr 3) == -2) {
            if (s + 3 >= size) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b1 = bytes[s + 1].toInt()
            if ((b1 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b2 = bytes[s + 2].toInt()
            if ((b2 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            val b3 = bytes[s + 3].toInt()
            if ((b3 and 0xc0) != 0x80) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            // A four-byte sequence must decode to 0x10000..0x10FFFF, so larger values, surrogates
            // and overlong forms are rejected.
            val cp = b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12) xor (b0 shl 18)
            if (cp > 0x10ffff) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (cp in 0xd800..0xdfff) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (cp < 0x010000) {
                return if (codePointIndex == codePointCount) charCount else -1
            }
            if (codePointIndex++ == codePointCount) {
                return charCount
            }
            if (cp != 0x0a && cp != 0x0d && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
                return -1
            }
            // Supplementary code points take two UTF-16 chars, so U+1F600 (F0 9F 98 80) with a
            // count of 1 returns 2.
            charCount += if (cp < 0x010000) 1 else 2
            s += 4
        } else {
            return if (codePointIndex == codePointCount) charCount else -1
        }
    }
    // Every code point was consumed before the requested index, so the whole array's UTF-16 length
    // is returned.
    return charCount
}

internal fun ByteString.writeSegment(
    buffer: Buffer,
    offset: Int,
    byteCount: Int
) {
    buffer.write(toByteArray(), offset, byteCount)
}

@Suppress("SpellCheckingInspection")
private fun parseHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}

/**
 * Maps a nibble value 0..15 to its lowercase hex character, the reverse of hexDigitValue for
 * lowercase input.
 */
internal val HEX_DIGITS = charArrayOf(
    '0', '1', '2', '3', '4', '5', '6', '7',
    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
)
