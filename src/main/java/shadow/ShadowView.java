package shadow;

import android.graphics.drawable.Drawable;

/**
 * A view whose background and shadow padding can be set from outside.
 */
public interface ShadowView {
    /**
     * Padding values are given per side in left, top, right, bottom order.
     */
    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(Drawable background);

    boolean isCardReady();
}
