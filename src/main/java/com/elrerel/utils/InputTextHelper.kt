package com.elrerel.utils

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View

object InputTextHelper {
    const val EMAIL_EMPTY = 0
    const val EMAIL_BLANK = 1
    const val EMAIL_INVALID = 2
    const val EMAIL_VALID = 99

    /** 0 for an empty address, 1 for one of spaces only, 2 for a malformed one, 99 when valid. */
    fun validateEmailInput(email: String): Int = when {
        email.isEmpty() -> EMAIL_EMPTY
        // Order matters: isBlank is also true for "", so isEmpty must be tested first for EMPTY to
        // be returned at all.
        email.isBlank() -> EMAIL_BLANK
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> EMAIL_INVALID
        else -> EMAIL_VALID
    }

    /** A span that opens [url] in the browser, underlined when [underline] is true. */
    fun createLinkSpan(context: Context, url: String, underline: Boolean): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            context.startActivity(IntentUtils.createBrowseIntent(url))
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies the link colour and the usual underline; this then sets the underline
            // as asked.
            ds.isUnderlineText = underline
        }
    }
}
