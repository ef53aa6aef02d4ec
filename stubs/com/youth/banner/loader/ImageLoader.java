// Stand-in for youth5201314 Banner 1.4.x com.youth.banner.loader.ImageLoader: the app subclasses it and
// Banner calls displayImage for every page it creates.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
