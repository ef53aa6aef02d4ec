// Stand-in for Matisse com.zhihu.matisse.MimeType.ofAll(): every image and video type.
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public class MimeTypeSet {

    public static Set<MimeType> all() {
        return EnumSet.allOf(MimeType.class);
    }
}
