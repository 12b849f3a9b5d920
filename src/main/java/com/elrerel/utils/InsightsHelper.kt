/*
 * Maps insight keys, given as strings, to the titles, colors, counts, percentages, HTML
 * descriptions, word lists and coaching text that describe each insight. Most public methods
 * compare the key against the private key constants, ignoring case, and fall back to null, 0, 0f
 * or a default color when nothing matches. Counts come from an Insights object, and getPercentage
 * yields the score that getProgressDescription turns into formatted HTML, coloring the
 * average-sentence-length score through getScoreColor. getCoachingText sorts two top lists inside
 * the Insights in place, so a later getTopWords copy follows that order.
 */
package com.elrerel.utils

import android.content.Context
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.elrerel.R
import com.elrerel.model.profile.Insights
import com.elrerel.model.profile.Words
import java.text.DecimalFormat

object InsightsHelper {

    /**
     * Keys are matched case-insensitively everywhere, so a key such as "Repeated_Words" selects
     * the same branch as the lowercase constant.
     */
    private val sentenceCountKey = "number_of_sentences"
    private val averageSentenceLengthKey = "average_sentence_length"
    private val repeatedWordsKey = "repeated_words"
    private val passiveVoiceKey = "passive_voice_percentage"
    private val tooLongSentencesKey = "too_long_percentage"
    private val unnecessaryWordsKey = "top_unnecessary_words_phrases_fillers"
    private val lowestKey = "lowest"
    private val fillersKey = "most_common_filler_words"

    /**
     * Accepts a null key; Kotlin's nullable equals returns false when only one side is null, so
     * null is never known. The sentence-count and lowest keys are not in this set, although
     * getTitle has titles for them.
     */
    fun isKnownKey(key: String?): Boolean = key.equals(averageSentenceLengthKey, ignoreCase = true)
            ||key.equals(repeatedWordsKey, ignoreCase = true)
            ||key.equals(passiveVoiceKey, ignoreCase = true)
            ||key.equals(tooLongSentencesKey, ignoreCase = true)
            ||key.equals(unnecessaryWordsKey, ignoreCase = true)
            ||key.equals(fillersKey, ignoreCase = true)

    /**
     * Only the four keys that getPercentage, getTotalCount and getAffectedCount compute numbers
     * for; the three word-list keys are excluded.
     */
    fun isMetricKey(key: String): Boolean = key.equals(averageSentenceLengthKey, ignoreCase = true)
            ||key.equals(repeatedWordsKey, ignoreCase = true)
            ||key.equals(passiveVoiceKey, ignoreCase = true)
            ||key.equals(tooLongSentencesKey, ignoreCase = true)

    fun isSentenceLengthKey(key: String): Boolean = key.equals(averageSentenceLengthKey, ignoreCase = true)

    /**
     * Has no branch for the fillers key, so it returns null for it even though isKnownKey accepts
     * it.
     */
    fun getTitle(context: Context, key: String): String? {
        return when {
            key.equals(sentenceCountKey, ignoreCase = true) -> context.resources.getString(R.string.number_of_sentences)
            key.equals(averageSentenceLengthKey, ignoreCase = true) -> context.resources.getString(R.string.average_sentence_length)
            key.equals(repeatedWordsKey, ignoreCase = true) -> context.resources.getString(R.string.repeated_words)
            key.equals(passiveVoiceKey, ignoreCase = true) -> context.resources.getString(R.string.passive_voice_percentage)
            key.equals(tooLongSentencesKey, ignoreCase = true) -> context.resources.getString(R.string.too_long_percentage)
            key.equals(unnecessaryWordsKey, ignoreCase = true) -> context.resources.getString(R.string.top_unnecessary_words_phrases_fillers)
            key.equals(lowestKey, ignoreCase = true) -> context.resources.getString(R.string.lowest)
            else -> null
        }
    }

    /**
     * The default color is resolved up front even when the gold color is returned instead.
     */
    fun getAccentColor(context: Context, key: String): Int {

        val defaultColor = ContextCompat.getColor(context, R.color.colorIsabelline)
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            ContextCompat.getColor(context, R.color.colorUSCGold)
        } else {
            defaultColor
        }
    }

    /**
     * Under an ascending sort, 0 places the average-sentence-length key before every other key,
     * which all get 1.
     */
    fun getSortOrder(key: String): Int {
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            0
        } else {
            1
        }
    }

    /**
     * The average-sentence-length text takes no format arguments; repeated words and passive voice
     * use the recording count, too-long sentences the sentence count.
     */
    fun getProgressText(context: Context, key: String, insights: Insights): String? {
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            context.resources.getString(R.string.average_sentence_length_progress)
        } else if (key.equals(repeatedWordsKey, ignoreCase = true)
                || key.equals(passiveVoiceKey, ignoreCase = true)) {
            context.resources.getString(R.string.recordings_progress, insights.numberOfRecordings)
        } else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
            context.resources.getString(R.string.too_long_percentage_progress, insights.numberOfSentences)
        } else null
    }

    fun getBarColor(context: Context, key: String): Int {
        val defaultColor = ContextCompat.getColor(context, R.color.colorUSCGold)
        return if(key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            ContextCompat.getColor(context, R.color.colorUFOGreen)
        } else defaultColor
    }

    fun getTextColor(context: Context, key: String): Int {
        val defaultColor = ContextCompat.getColor(context, R.color.colorDarkGray)
        return if(key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            ContextCompat.getColor(context, android.R.color.white)
        } else defaultColor
    }

    /**
     * For average sentence length the raw average is returned rather than a ratio. The other keys
     * give affected × 100 / total as a float, e.g. 3 of 12 gives 25f. A zero total returns 0f to
     * avoid dividing by zero.
     */
    fun getPercentage(key: String, insights: Insights) : Float {
        if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            return insights.averageSentenceLength.toFloat()
        } else if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            return if (insights.numberOfRecordings != 0)
                insights.repeatedWords.recordingsAffected * 100f / insights.numberOfRecordings
            else 0f
        } else if (key.equals(passiveVoiceKey, ignoreCase = true)) {
            return if (insights.numberOfRecordings != 0)
                insights.passiveVoice.recordingsAffected * 100f / insights.numberOfRecordings
            else 0f
        } else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
            return if (insights.numberOfSentences != 0)
                // The divisor here is numberOfSentences, matching getTotalCount and
                // getProgressText for this key.
                insights.tooLongSentences.recordingsAffected * 100f / insights.numberOfSentences
            else 0f
        }
        return 0f
    }

    /**
     * Pairs with getAffectedCount to give a total for each metric key; average sentence length
     * always returns the fixed 43 regardless of insights.
     */
    fun getTotalCount(key: String, insights: Insights): Int {
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            43
        } else if (key.equals(repeatedWordsKey, ignoreCase = true)
            || key.equals(passiveVoiceKey, ignoreCase = true)) {
            insights.numberOfRecordings
        } else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
            insights.numberOfSentences
        } else
            0
    }

    fun getAffectedCount(key: String, insights: Insights): Int {
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            // Fixed at 29 for average sentence length, independent of the insights passed in.
            29
        } else if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            insights.repeatedWords.recordingsAffected
        } else if (key.equals(passiveVoiceKey, ignoreCase = true)) {
            insights.passiveVoice.recordingsAffected
        } else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
            insights.tooLongSentences.recordingsAffected
        } else 0
    }

    /**
     * Expects the score that getPercentage produced for the same key. Average sentence length
     * truncates it to an Int and injects it with a color; the other keys insert it as a formatted
     * decimal. Each result is parsed as HTML through fromHtml.
     */
    fun getProgressDescription(context: Context, key: String, score: Float): Spanned? {
        if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            val iScore = score.toInt()
            // Score color as an RGB hex string for the HTML text
            val scoreColor = "#" + Integer.toHexString(getScoreColor(context, iScore) and 0x00ffffff)
                return context.resources.getString(
                        R.string.average_sentence_length_progress_description,
                    scoreColor,
                    iScore).fromHtml()
        }
        else if (key.equals(repeatedWordsKey, ignoreCase = true)) {
                return context.resources.getString(R.string.repeated_words_progress_description, formatDecimal(score)).fromHtml()
        }
        else if (key.equals(passiveVoiceKey, ignoreCase = true)) {
                return context.resources.getString(R.string.passive_voice_progress_description, formatDecimal(score)).fromHtml()
        }
        else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
                return context.resources.getString(R.string.too_long_percentage_progress_description, formatDecimal(score)).fromHtml()
        }
        return null
    }

    /**
     * The pattern keeps at most two fraction digits and no trailing zeros, so 33.3333f gives
     * "33.33" and 25f gives "25". The default locale's decimal separator is used.
     */
    private fun formatDecimal(value : Float) : String {
        val df = DecimalFormat("###.##")
        return df.format(value)
    }

    /**
     * Formats a count label only for the three word-list keys; the metric keys return null.
     */
    fun getCountLabel(context: Context, key: String, count: Int): String? {
        return if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            context.resources.getString(R.string.words_count, count)
        } else if (key.equals(fillersKey, ignoreCase = true)) {
            context.resources.getString(R.string.fillers_count, count)
        } else if (key.equals(unnecessaryWordsKey, ignoreCase = true)) {
            context.resources.getString(R.string.phrases_count, count)
        } else null
    }

    /**
     * Exposes only the fillers key, letting callers compare keys against it without access to the
     * private constants.
     */
    fun getFillersKey() = fillersKey

    fun getChartTitle(context: Context, key: String): String? {
        return if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            context.resources.getString(R.string.repeated_words_chart)
        } else if (key.equals(unnecessaryWordsKey, ignoreCase = true)) {
            context.resources.getString(R.string.top_unnecessary_words_phrases_fillers_chart)
        } else if (key.equals(fillersKey, ignoreCase = true)) {
            context.resources.getString(R.string.most_common_filler_words_chart)
        } else null
    }

    // Returns a copy of the insights' top list with an "other" entry appended
    fun getTopWords(context: Context, key: String, insights: Insights): ArrayList<Words>? {
        // Each branch copies the top list, so appending the "other" entry never changes the
        // Insights itself. The entry is added only when other is above zero; keys without a word
        // list get null.
        if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            val list = ArrayList(insights.repeatedWords.list.top)
            if (insights.repeatedWords.list.other > 0) {
                list.add(createOtherWords(context, insights.repeatedWords.list.other))
            }
            return list
        } else if (key.equals(unnecessaryWordsKey, ignoreCase = true)) {
            val list = ArrayList(insights.unnecessaryWordsPhrases.list.top)
            if (insights.unnecessaryWordsPhrases.list.other > 0) {
                list.add(createOtherWords(context, insights.unnecessaryWordsPhrases.list.other))
            }
            return list
        } else if (key.equals(fillersKey, ignoreCase = true)) {
            val list = ArrayList(insights.fillers.list.top)
            if (insights.fillers.list.other > 0) {
                list.add(createOtherWords(context, insights.fillers.list.other))
            }
            return list
        }
        return null
    }

    /**
     * Builds text from the leading entries of each list. Repeated words joins a prefix, the first
     * word, an optional second word and a closing phrase. Passive voice and unnecessary words
     * follow a similar pattern with their own strings. An empty list swaps in a default message.
     */
    fun getCoachingText(context: Context, key: String, insights: Insights): String? {
        return if (key.equals(averageSentenceLengthKey, ignoreCase = true)) {
            context.resources.getString(R.string.average_sentence_length_coaching)
        } else if (key.equals(repeatedWordsKey, ignoreCase = true)) {
            var text = context.resources.getString(R.string.repeated_words_coaching)
            val list = insights.repeatedWords.list.top
            // Sorts the shared list in place, by count from highest to lowest, so index 0 and 1
            // below are the two most frequent words. For counts 5, 3 and 1, the text names the
            // words with counts 5 and 3.
            if (list.size > 1) list.sortWith(TopWordsComparator())
            if (insights.repeatedWords.list.top.isNotEmpty()) {
                text += context.resources.getString(R.string.repeated_words_coaching_1, insights.repeatedWords.list.top[0].word)

                if (insights.repeatedWords.list.top.size > 1) {
                    text += context.resources.getString(R.string.repeated_words_coaching_2, insights.repeatedWords.list.top[1].word)
                }

                text += context.resources.getString(R.string.frequently)
            } else {
                // Replaces the prefix rather than appending, so an empty list yields only the
                // default string.
                text = context.resources.getString(R.string.repeated_words_coaching_default)
            }
            text
        } else if (key.equals(passiveVoiceKey, ignoreCase = true)) {
            var text: String
            // Phrases are taken in their stored order, since this branch does no sorting.
            if (insights.passiveVoice.phrases.isNotEmpty()) {
                text = context.resources.getString(R.string.passive_voice_percentage_coaching_1, insights.passiveVoice.phrases[0])
                if (insights.passiveVoice.phrases.size > 1) {
                    text += context.resources.getString(R.string.passive_voice_percentage_coaching_2, insights.passiveVoice.phrases[1])
                }
                text += context.resources.getString(R.string.passive_voice_percentage_coaching_end)
            } else {
                text = context.resources.getString(R.string.passive_voice_percentage_coaching_default)
            }
            text
        } else if (key.equals(tooLongSentencesKey, ignoreCase = true)) {
            context.resources.getString(R.string.too_long_percentage_coaching)
        } else if (key.equals(unnecessaryWordsKey, ignoreCase = true)) {
            var text: String
            val list = insights.unnecessaryWordsPhrases.list.top
            // Sorts the shared list in place, by count from highest to lowest, before the first
            // two phrases are read. The "other" entry from getTopWords is added to a copy, so it
            // is not in this list.
            if (list.size > 1) list.sortWith(PhraseCountComparator())
            if (insights.unnecessaryWordsPhrases.list.top.isNotEmpty()) {
                 text = context.resources.getString(R.string.top_unnecessary_words_phrases_fillers_coaching_1, insights.unnecessaryWordsPhrases.list.top[0].word)
                 if (insights.unnecessaryWordsPhrases.list.top.size > 1) {
                     text += context.resources.getString(R.string.top_unnecessary_words_phrases_fillers_coaching_2, insights.unnecessaryWordsPhrases.list.top[1].word)
                 }
                text += context.resources.getString(R.string.dot)
            } else {
                text = context.resources.getString(R.string.top_unnecessary_words_phrases_fillers_coaching_default)
            }
            text
        } else if (key.equals(fillersKey, ignoreCase = true)) {
            // maxByOrNull returns the first entry with the highest count, so ties go to the
            // earlier word. An empty list gives null, which falls to the default text, as does an
            // entry with an empty word.
            val topFiller = insights.fillers.list.top.maxByOrNull { it.count }
            val maxName = topFiller?.word
            if (maxName.isNullOrEmpty()) {
            context.resources.getString(R.string.most_common_filler_words_coaching_default)
            } else {
            context.resources.getString(R.string.most_common_filler_words_coaching, maxName)
            }
        } else null
    }

    /**
     * Builds the synthetic entry that getTopWords appends, labeled with the localized other_lower
     * string and carrying the leftover count.
     */
    private fun createOtherWords(context: Context, count: Int): Words {
        val words = Words()
        words.word = context.resources.getString(R.string.other_lower)
        words.count = count
        return words
    }

    /**
     * Below 30 gives the green color, 30 through 43 inclusive the gold, and 44 or more the red.
     * For example, 43 is gold and 44 is red.
     */
    fun getScoreColor(context: Context, score: Int): Int {
        if (score < 30) {
            return ContextCompat.getColor(context, R.color.colorUFOGreen)
        }
        else if (score in 30..43) {
            return ContextCompat.getColor(context, R.color.colorUSCGold)
        }
        return ContextCompat.getColor(context, R.color.colorRadicalRed)
    }

    /**
     * Orders words by count from highest to lowest by comparing o2 to o1. The non-null assertions
     * throw if the list holds a null element.
     */
    class TopWordsComparator : Comparator<Words> {
        override fun compare(o1: Words?, o2: Words?): Int {
            return o2!!.count.compareTo(o1!!.count)
        }
    }

    /**
     * Same descending-by-count order as TopWordsComparator; used for the unnecessary-words list.
     */
    class PhraseCountComparator : Comparator<Words> {
        override fun compare(o1: Words?, o2: Words?): Int {
            return o2!!.count.compareTo(o1!!.count)
        }
    }
}
