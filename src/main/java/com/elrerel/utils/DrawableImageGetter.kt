package com.elrerel.utils

import android.graphics.drawable.Drawable
import android.text.Html
import com.elrerel.R
import com.elrerel.app.MyApplication

/**
 * Html ImageGetter that loads drawable resources by name
 */
internal class DrawableImageGetter : Html.ImageGetter {
    /**
     * Looks up the name among the app's drawables first, then the platform's; returns null if
     * neither has it.
     */
    override fun getDrawable(source: String): Drawable? {
        //load the resourceId from the app's drawables
        var resourceId = MyApplication.getInstance().resources.getIdentifier(
            source,
            "drawable", MyApplication.getInstance().packageName
        )

        //no resource found- try the android resources too
        if (resourceId == 0) {
            resourceId = MyApplication.getInstance().resources.getIdentifier(
                source,
                "drawable", "android"
            )
        }

        //still no resource found- give up.
        if (resourceId == 0) {
            return null
        }
        val d: Drawable = MyApplication.getInstance().resources.getDrawable(resourceId, null)
        val height: Int = MyApplication.getInstance().resources.getDimension(R.dimen.thirteen_dp)
            .toInt()
        val width: Int = MyApplication.getInstance().resources.getDimension(R.dimen.twenty_six_dp)
            .toInt()
        // Spans from -height to height, so the drawn area is twice the thirteen_dp dimension tall,
        // centred on the text baseline.
        d.setBounds(0, -height, width, height)
        return d
    }
}
