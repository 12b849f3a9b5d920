package com.elrerel.view

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.elrerel.utils.AppKeys
import com.elrerel.utils.GeneralUtils
import listeners.PlayerListener

abstract class CoachingFormatter {
    companion object {
        private val audioTagPattern: String
        private val imageTag: String
        init {
            // Matches tags such as "@audio3" or "@audio12".
            audioTagPattern = "@audio\\d+"
            imageTag = "<img src='${AppKeys.audioTagIconName}' style=\"vertical-align: middle;\"/>"
        }

        fun createSpannedStatement(
            context: Activity,
            statement: String,
            timeStamp: Map<String, List<Number>>?
        ): SpannableString {
            // Throws if the HTML parser returns null.
            val spannedHtml = GeneralUtils.fromHtml(statement)!!

            // Process for span detection
            val processedForSpans = Regex(audioTagPattern)
                .replace(spannedHtml, imageTag)

            // Process original statement for display
            val processedForDisplay = Regex(audioTagPattern)
                .replace(statement, imageTag)

            // Offset of the first audio tag in the parsed plain text. The span below covers the
            // single character at this offset, where the rendered image is expected.
            val index = processedForSpans.indexOf(imageTag)

            // Offset of each tag's image in the rendered text, by tag name ("audio2" for "@audio2"):
            // every earlier tag has collapsed into its one image character.
            val tagOffsets = HashMap<String, Int>()
            var collapsed = 0
            Regex(audioTagPattern).findAll(spannedHtml).forEach { tag ->
                tagOffsets.putIfAbsent(tag.value.removePrefix("@"), tag.range.first - collapsed)
                collapsed += tag.value.length - 1
            }

            // Render based on presence of imageTag
            val finalSpanned = if (index != -1) {
                GeneralUtils.fromHtml("$processedForDisplay<br/>")
            } else {
                spannedHtml
            }

            val spannableText = SpannableString(finalSpanned)

            // Each timestamp entry is attached to the tag its key names ("audio2" or "@audio2");
            // it used to be attached to the first tag whatever its key, so only the first icon
            // was tappable. Entries whose tag is not in the text, or without exactly two numbers,
            // are skipped. Seconds become milliseconds, so [1.5, 4] seeks 1500 to 4000.
            timeStamp?.forEach { entry ->
                val pair = entry.value
                val tagIndex = tagOffsets[entry.key.removePrefix("@")]
                if (index != -1 && tagIndex != null && pair.size == 2) {
                    spannableText.setSpan(
                        SeekClickSpan(context, pair[0].toFloat() * 1000, pair[1].toFloat() * 1000),
                        tagIndex,
                        tagIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return spannableText
        }

        private class SeekClickSpan(
            private val activity: Activity,
            private val startMs: Float,
            private val endMs: Float
        ) : ClickableSpan() {
            /**
             * Does nothing unless the activity implements PlayerListener. Fractional milliseconds
             * are truncated.
             */
            override fun onClick(textView: View) {
                (activity as? PlayerListener)?.playSegment(startMs.toInt(), endMs.toInt())
            }
        }
    }
}
