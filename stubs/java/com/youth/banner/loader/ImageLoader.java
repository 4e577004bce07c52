/*
 * Stand-in of the Banner 1.4 API (the served 2.x has another one): loads one image into a view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
