// Stand-in for the Android support library's AppCompatImageView: a plain ImageView.
package android.support.v7.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Only the one-argument constructor exists here; the real class also has constructors that take an
 * AttributeSet.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }
}
