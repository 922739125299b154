// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif), whose native library
// cannot load on this host: a plain ImageView that shows the drawable it is given.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows drawables as a plain ImageView; the library's class decodes and animates GIF sources.
 */
public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
