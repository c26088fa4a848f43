/*
 * Plain ImageView subclass with the two constructors for creation in code and for inflation from
 * XML; it adds no behaviour of its own.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of the posters and floating pictures; ImageLoadUtil fills it.
 */
public class SuperDraweeView extends ImageView {

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
