/*
 * Holds a status flag with a title and a description text.
 */
package com.elrerel.utils

data class AudioResults(
    val status: Boolean,
    val titleTxt: String,
    val descriptionTxt: String
)
