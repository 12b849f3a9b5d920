package com.elrerel.utils

import com.elrerel.R

/** The speech skill a result category names, and the icon each skill shows in the results' tabs and summary. */
object ResultUnitMapper {
    /** The skill whose name is the category, ignoring case ("fillers" is Fillers); null when none is. */
    fun findResultUnit(category: String?): SpeechSkill? =
        SpeechSkill.values().firstOrNull { it.name.equals(category, ignoreCase = true) }

    /**
     * The when is exhaustive with no else, so adding a SpeechSkill stops compilation here until it
     * is given an icon.
     */
    fun getIconRes(skill: SpeechSkill): Int = when (skill) {
        SpeechSkill.Pace -> R.drawable.ic_speaking_pace
        SpeechSkill.Energy -> R.drawable.ic_energy
        SpeechSkill.Fillers -> R.drawable.ic_removing_fillers
        SpeechSkill.Clarity -> R.drawable.ic_vocal_clarity
        SpeechSkill.Conciseness -> R.drawable.ic_concise_language
        SpeechSkill.Confidence -> R.drawable.ic_nerves
        SpeechSkill.Expression -> R.drawable.ic_facial_expression
    }
}
