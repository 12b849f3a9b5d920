package com.elrerel.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Audio files the user picks or shares for upload: checked against the upload's limits, copied to the cache. */
object AudioFileUtils {
    /**
     * 100 MiB is 104857600 bytes. An hour is 3600000 ms. Both limits are inclusive.
     */
    private const val MAX_BYTES = 100L * 1024 * 1024
    private const val MAX_DURATION_MS = 60L * 60 * 1000

    /** Under 100 MB and under an hour is GOOD; a duration that can't be read is UNKNOWN. */
    @JvmStatic
    fun checkAudioFile(context: Context?, uri: Uri): MediaCheckResult {
        if (context == null) return MediaCheckResult.ERROR
        return try {
            // A size that can't be read counts as 0 and passes this check.
            if (fileSize(context, uri) > MAX_BYTES) return MediaCheckResult.HUGE_SIZE
            val retriever = MediaMetadataRetriever()
            val duration = try {
                retriever.setDataSource(context, uri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                // Freed even when setDataSource throws. That throw then yields ERROR.
                retriever.release()
            }
            when {
                duration == null -> MediaCheckResult.UNKNOWN
                duration > MAX_DURATION_MS -> MediaCheckResult.LONG_DURATION
                else -> MediaCheckResult.GOOD
            }
        } catch (e: Exception) {
            MediaCheckResult.ERROR
        }
    }

    /** A copy of the file in the app's cache, under its own name; null when it can't be read. */
    @JvmStatic
    fun copyToCache(context: Context?, uri: Uri): File? {
        if (context == null) return null
        return try {
            // Without a name the copy is named "upload_" plus the current millis. A cached file
            // with the same name is overwritten.
            val name = displayName(context, uri) ?: "upload_${System.currentTimeMillis()}"
            val copy = File(context.cacheDir, name)
            // The worker is handed the copy itself: copying a file onto itself would empty it.
            if (uri.scheme == "file" && File(uri.path ?: "").canonicalFile == copy.canonicalFile) return copy
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> copy.outputStream().use { source.copyTo(it) } }
            copy
        } catch (e: Exception) {
            null
        }
    }

    private fun fileSize(context: Context, uri: Uri): Long {
        if (uri.scheme == "file") return File(uri.path ?: "").length()
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0)
        }
        return 0
    }

    private fun displayName(context: Context, uri: Uri): String? {
        // lastPathSegment may be null, and the caller then falls back to a generated name.
        if (uri.scheme == "file") return uri.lastPathSegment
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return File(cursor.getString(0)).name
        }
        return uri.lastPathSegment
    }
}
