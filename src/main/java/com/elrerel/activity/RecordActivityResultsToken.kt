package com.elrerel.activity

import com.google.gson.reflect.TypeToken
import com.elrerel.model.result.Results

/**
 * Gson type token that keeps the generic type information for deserializing [Results].
 */
class RecordActivityResultsToken : TypeToken<Results>()
