// Stand-in for the screen utility of an outside utility library (shaped like a static
// ScreenUtils): the screen width in pixels.
package unnamed;

import android.content.res.Resources;

public class ScreenHelper {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
