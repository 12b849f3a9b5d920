package util

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elrerel.R

/** Sets the app's fonts on a text view. */
object FontUtils {
    /**
     * Each resId must name a font resource, which ResourcesCompat.getFont loads.
     */
    enum class Font(val resId: Int) {
        FONT_BOLD(R.font.lato_bold),
        FONT_MEDIUM(R.font.lato)
    }

    @JvmStatic
    fun applyFont(font: Font, view: TextView) {
        view.typeface = ResourcesCompat.getFont(view.context, font.resId)
    }
}
