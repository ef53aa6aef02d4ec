// Stand-in for the size utility of an outside utility library (shaped like a static SizeUtils):
// dp to pixels with the system display metrics.
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
