package nu.veldezo.event_core.feature.profile.qr

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.abs

/**
 * Makes QR codes (ISO/IEC 18004) of short texts: byte mode, error correction level L, versions 1
 * to 6 (up to 134 bytes of UTF-8), the mask with the lowest penalty.
 */
object QrCodeEncoder {

    /** Per version (index 0 = version 1): blocks, data codewords per block, EC codewords per block. */
    private val BLOCKS = arrayOf(
        intArrayOf(1, 19, 7),
        intArrayOf(1, 34, 10),
        intArrayOf(1, 55, 15),
        intArrayOf(1, 80, 20),
        intArrayOf(1, 108, 26),
        intArrayOf(2, 68, 18),
    )

    /** Centre of the alignment pattern per version (none for version 1). */
    private val ALIGNMENT = intArrayOf(0, 18, 22, 26, 30, 34)

    private const val LEVEL_L_BITS = 0b01

    /** The modules of the code of [text]: [row][column], true for dark. */
    fun encode(text: String): Array<BooleanArray> {
        val bytes = text.toByteArray(Charsets.UTF_8)
        val version = (1..BLOCKS.size).firstOrNull { dataCapacity(it) * 8 >= 4 + 8 + bytes.size * 8 }
            ?: throw IllegalArgumentException("Text too long for a QR code: ${bytes.size} bytes")
        val codewords = interleave(version, dataCodewords(version, bytes))
        val size = 17 + 4 * version

        var best: Array<IntArray>? = null
        var bestPenalty = Int.MAX_VALUE
        for (mask in 0..7) {
            val matrix = Array(size) { IntArray(size) { -1 } }
            placeFunctionPatterns(matrix, version)
            placeFormatInfo(matrix, mask)
            placeData(matrix, codewords, mask)
            val penalty = penalty(matrix)
            if (penalty < bestPenalty) {
                bestPenalty = penalty
                best = matrix
            }
        }
        return Array(size) { row -> BooleanArray(size) { column -> best!![row][column] == 1 } }
    }

    /** The code of [text] drawn black on white with a quiet zone of four modules, about [sizePx] wide. */
    fun encodeBitmap(text: String, sizePx: Int): Bitmap {
        val modules = encode(text)
        val count = modules.size + 8
        val scale = maxOf(1, sizePx / count)
        val width = count * scale
        val pixels = IntArray(width * width) { Color.WHITE }
        for (row in modules.indices) {
            for (column in modules.indices) {
                if (!modules[row][column]) continue
                for (dy in 0 until scale) {
                    val start = ((row + 4) * scale + dy) * width + (column + 4) * scale
                    pixels.fill(Color.BLACK, start, start + scale)
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, width, Bitmap.Config.ARGB_8888)
    }

    private fun dataCapacity(version: Int): Int = BLOCKS[version - 1].let { it[0] * it[1] }

    /** Mode, length, the bytes, terminator and padding, as data codewords. */
    private fun dataCodewords(version: Int, bytes: ByteArray): IntArray {
        val capacityBits = dataCapacity(version) * 8
        val bits = ArrayList<Boolean>(capacityBits)
        fun append(value: Int, count: Int) {
            for (i in count - 1 downTo 0) bits.add((value shr i) and 1 == 1)
        }
        append(0b0100, 4)
        append(bytes.size, 8)
        bytes.forEach { append(it.toInt() and 0xFF, 8) }
        append(0, minOf(4, capacityBits - bits.size))
        while (bits.size % 8 != 0) bits.add(false)
        var pad = 0
        while (bits.size < capacityBits) append(if (pad++ % 2 == 0) 0xEC else 0x11, 8)
        return IntArray(capacityBits / 8) { index ->
            (0 until 8).fold(0) { value, bit -> (value shl 1) or (if (bits[index * 8 + bit]) 1 else 0) }
        }
    }

    /** The data of each block followed by its error correction, interleaved codeword by codeword. */
    private fun interleave(version: Int, data: IntArray): IntArray {
        val (blockCount, dataPerBlock, ecPerBlock) = BLOCKS[version - 1].let { Triple(it[0], it[1], it[2]) }
        val blocks = (0 until blockCount).map { data.copyOfRange(it * dataPerBlock, (it + 1) * dataPerBlock) }
        val ec = blocks.map { errorCorrection(it, ecPerBlock) }
        val out = ArrayList<Int>(blockCount * (dataPerBlock + ecPerBlock))
        for (i in 0 until dataPerBlock) blocks.forEach { out.add(it[i]) }
        for (i in 0 until ecPerBlock) ec.forEach { out.add(it[i]) }
        return out.toIntArray()
    }

    // Galois field GF(256) of QR codes: primitive polynomial x^8 + x^4 + x^3 + x^2 + 1.
    private val EXP = IntArray(512)
    private val LOG = IntArray(256)

    init {
        var x = 1
        for (i in 0 until 255) {
            EXP[i] = x
            LOG[x] = i
            x = x shl 1
            if (x and 0x100 != 0) x = x xor 0x11D
        }
        for (i in 255 until 512) EXP[i] = EXP[i - 255]
    }

    private fun multiply(a: Int, b: Int): Int = if (a == 0 || b == 0) 0 else EXP[LOG[a] + LOG[b]]

    /** Reed-Solomon error correction codewords of [data]. */
    private fun errorCorrection(data: IntArray, count: Int): IntArray {
        // Generator polynomial (x - a^0)(x - a^1)...(x - a^(count-1)), highest degree first.
        var generator = intArrayOf(1)
        for (i in 0 until count) {
            val next = IntArray(generator.size + 1)
            for (j in generator.indices) {
                next[j] = next[j] xor generator[j]
                next[j + 1] = next[j + 1] xor multiply(generator[j], EXP[i])
            }
            generator = next
        }
        val remainder = IntArray(count)
        for (codeword in data) {
            val factor = codeword xor remainder[0]
            System.arraycopy(remainder, 1, remainder, 0, count - 1)
            remainder[count - 1] = 0
            for (j in 0 until count) remainder[j] = remainder[j] xor multiply(generator[j + 1], factor)
        }
        return remainder
    }

    private fun placeFunctionPatterns(matrix: Array<IntArray>, version: Int) {
        val size = matrix.size
        // Finder patterns with their light separators, in three corners.
        for ((top, left) in listOf(0 to 0, 0 to size - 7, size - 7 to 0)) {
            for (dy in -1..7) {
                for (dx in -1..7) {
                    val row = top + dy
                    val column = left + dx
                    if (row !in 0 until size || column !in 0 until size) continue
                    val ring = maxOf(abs(dy - 3), abs(dx - 3))
                    matrix[row][column] = if (ring == 2 || ring == 4) 0 else 1
                }
            }
        }
        // Timing patterns.
        for (i in 8 until size - 8) {
            matrix[6][i] = if (i % 2 == 0) 1 else 0
            matrix[i][6] = if (i % 2 == 0) 1 else 0
        }
        // The alignment pattern (one from version 2 to 6).
        val centre = ALIGNMENT[version - 1]
        if (centre != 0) {
            for (dy in -2..2) {
                for (dx in -2..2) {
                    val ring = maxOf(abs(dy), abs(dx))
                    matrix[centre + dy][centre + dx] = if (ring == 1) 0 else 1
                }
            }
        }
        // The dark module.
        matrix[size - 8][8] = 1
    }

    private fun placeFormatInfo(matrix: Array<IntArray>, mask: Int) {
        val size = matrix.size
        val data = (LEVEL_L_BITS shl 3) or mask
        var remainder = data shl 10
        for (bit in 14 downTo 10) {
            if ((remainder shr bit) and 1 == 1) remainder = remainder xor (0x537 shl (bit - 10))
        }
        val info = ((data shl 10) or remainder) xor 0x5412
        // (column, row) of each bit, least significant first, around the top left finder.
        val first = arrayOf(
            8 to 0, 8 to 1, 8 to 2, 8 to 3, 8 to 4, 8 to 5, 8 to 7, 8 to 8,
            7 to 8, 5 to 8, 4 to 8, 3 to 8, 2 to 8, 1 to 8, 0 to 8,
        )
        for (i in 0 until 15) {
            val bit = (info shr i) and 1
            val (column, row) = first[i]
            matrix[row][column] = bit
            if (i < 8) matrix[8][size - 1 - i] = bit else matrix[size - 7 + (i - 8)][8] = bit
        }
    }

    private fun placeData(matrix: Array<IntArray>, codewords: IntArray, mask: Int) {
        val size = matrix.size
        val totalBits = codewords.size * 8
        var bitIndex = 0
        var direction = -1
        var column = size - 1
        var row = size - 1
        while (column > 0) {
            // The vertical timing pattern is skipped.
            if (column == 6) column -= 1
            while (row in 0 until size) {
                for (i in 0..1) {
                    val x = column - i
                    if (matrix[row][x] != -1) continue
                    var dark = if (bitIndex < totalBits) {
                        (codewords[bitIndex / 8] shr (7 - bitIndex % 8)) and 1 == 1
                    } else {
                        false
                    }
                    bitIndex++
                    if (maskBit(mask, x, row)) dark = !dark
                    matrix[row][x] = if (dark) 1 else 0
                }
                row += direction
            }
            direction = -direction
            row += direction
            column -= 2
        }
    }

    private fun maskBit(mask: Int, x: Int, y: Int): Boolean = when (mask) {
        0 -> (y + x) % 2 == 0
        1 -> y % 2 == 0
        2 -> x % 3 == 0
        3 -> (y + x) % 3 == 0
        4 -> (y / 2 + x / 3) % 2 == 0
        5 -> (y * x) % 2 + (y * x) % 3 == 0
        6 -> ((y * x) % 2 + (y * x) % 3) % 2 == 0
        else -> ((y * x) % 3 + (y + x) % 2) % 2 == 0
    }

    /** The penalty rules of the standard: runs, 2x2 blocks, finder-like patterns and dark balance. */
    private fun penalty(matrix: Array<IntArray>): Int {
        val size = matrix.size
        var penalty = 0
        for (horizontal in listOf(true, false)) {
            for (i in 0 until size) {
                var run = 1
                for (j in 1 until size) {
                    val current = if (horizontal) matrix[i][j] else matrix[j][i]
                    val previous = if (horizontal) matrix[i][j - 1] else matrix[j - 1][i]
                    if (current == previous) {
                        run++
                    } else {
                        if (run >= 5) penalty += 3 + (run - 5)
                        run = 1
                    }
                }
                if (run >= 5) penalty += 3 + (run - 5)
                // 1:1:3:1:1 patterns with four light modules on one side.
                for (j in 0..size - 11) {
                    val line = IntArray(11) { k -> if (horizontal) matrix[i][j + k] else matrix[j + k][i] }
                    if (line.contentEquals(FINDER_LIKE_BEFORE) || line.contentEquals(FINDER_LIKE_AFTER)) penalty += 40
                }
            }
        }
        for (row in 0 until size - 1) {
            for (column in 0 until size - 1) {
                val value = matrix[row][column]
                if (value == matrix[row][column + 1] && value == matrix[row + 1][column] && value == matrix[row + 1][column + 1]) {
                    penalty += 3
                }
            }
        }
        val dark = matrix.sumOf { line -> line.count { it == 1 } }
        penalty += abs(dark * 2 - size * size) * 10 / (size * size) * 10
        return penalty
    }

    private val FINDER_LIKE_BEFORE = intArrayOf(0, 0, 0, 0, 1, 0, 1, 1, 1, 0, 1)
    private val FINDER_LIKE_AFTER = intArrayOf(1, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0)
}
