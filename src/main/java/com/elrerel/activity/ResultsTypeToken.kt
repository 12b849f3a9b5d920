/*
 * Gson TypeToken subclass that carries the Results type at runtime.
 */
package com.elrerel.activity

import com.google.gson.reflect.TypeToken
import com.elrerel.model.result.Results

class ResultsTypeToken: TypeToken<Results>()
