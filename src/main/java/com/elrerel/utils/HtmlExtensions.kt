/*
 * Lets any String be rendered as styled text through GeneralUtils.fromHtml.
 */
package com.elrerel.utils

import android.text.Spanned

fun String.fromHtml(): Spanned = GeneralUtils.fromHtml(this)
