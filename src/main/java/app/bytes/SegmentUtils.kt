/*
 * Finds a segment index by binary-searching a SegmentedByteString's directory array for size + 1.
 */
package app.bytes

import okio.SegmentedByteString

internal fun IntArray.binarySearch(
    value: Int,
    fromIndex: Int,
    toIndex: Int
): Int {
    var low = fromIndex
    var high = toIndex - 1
    while (low <= high) {
        val mid = low + high ushr 1
        val midVal = this[mid]
        when {
            midVal < value -> low = mid + 1
            midVal > value -> high = mid - 1
            else -> return mid
        }
    }
    // A miss returns -(insertion point + 1), and segmentIndex turns that back into the insertion
    // point with inv().
    return -(low + 1)
}

internal fun SegmentedByteString.segmentIndex(size: Int): Int {
    val sizeWithCorrection = size + 1
    val binarySearch = directory.binarySearch(sizeWithCorrection, 0, segments.size)
    return if (binarySearch >= 0) binarySearch else binarySearch.inv()
}
