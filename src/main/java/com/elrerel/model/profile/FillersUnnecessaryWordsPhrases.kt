/*
 * Gson fills the single "list" key with this package's own List class, not Kotlin's.
 */
package com.elrerel.model.profile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FillersUnnecessaryWordsPhrases : Serializable {
    @SerializedName("list")
    lateinit var list: List
}
