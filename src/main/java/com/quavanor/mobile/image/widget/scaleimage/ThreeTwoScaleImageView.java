/*
 * Gives ScaleImageView a 3:2 width-to-height ratio through getWidthScale and getHeightScale, which
 * return 3 and 2. The three constructors only pass their arguments to the superclass.
 */
package com.quavanor.mobile.image.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;

public class ThreeTwoScaleImageView extends ScaleImageView {
    public ThreeTwoScaleImageView(Context context) {
        super(context);
    }

    public ThreeTwoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTwoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getWidthScale() {
        return 3;
    }

    @Override
    protected int getHeightScale() {
        return 2;
    }
}
