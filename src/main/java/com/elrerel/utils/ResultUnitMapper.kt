package com.elrerel.utils

import com.elrerel.R

/** A result category as the backend names it to its skill, and each skill's icon. */
object ResultUnitMapper {
    /** The skill whose name matches [category] ignoring case, or null. */
    fun findResultUnit(category: String?): SpeechSkill? =
        SpeechSkill.values().firstOrNull { it.name.equals(category, ignoreCase = true) }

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
