/*
 * Image view whose measured height is derived from its measured width, so a subclass picks an
 * aspect ratio by overriding the two scale methods; the defaults make it square.
 */
package com.quavanor.mobile.image.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width: height = width * getHeightScale() / getWidthScale().
 * The default is square.
 */
public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer arithmetic truncates: width 101 with height scale 3 and width scale 4 gives 303
        // / 4 = 75. The height measure spec is ignored, and a width scale of 0 throws
        // ArithmeticException.
        setMeasuredDimension(width, width * getHeightScale() / getWidthScale());
    }

    protected int getWidthScale() {
        return 1;
    }

    protected int getHeightScale() {
        return 1;
    }
}
