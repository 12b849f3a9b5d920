// Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose native decoder cannot load on this
// JVM: the view that shows a GifDrawable, an ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library's view, src is not made a GifDrawable.
 */
public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
