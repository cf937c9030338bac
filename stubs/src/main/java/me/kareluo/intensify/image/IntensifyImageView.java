/*
 * Stand-in for IntensifyImageView of the IntensifyImage library (me.kareluo.intensify.image, not
 * served): it shows the decoded image fitted into the view, without zooming.
 */
package me.kareluo.intensify.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class IntensifyImageView extends AppCompatImageView {

    public IntensifyImageView(Context context) {
        super(context);
    }

    public IntensifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(InputStream stream) {
        setAdjustViewBounds(true);
        setImageBitmap(BitmapFactory.decodeStream(stream));
    }
}
