// Stand-in for Matisse com.zhihu.matisse.SelectionCreator, with the setter names MineInfoFragment uses;
// requestCode(int) starts the picking like forResult(int).
package unnamed;

import java.util.Set;

public class SelectionBuilder extends PictureSelectionBuilder {

    SelectionBuilder(PictureSelector selector, Set<MimeType> mimeTypes) {
        super(selector, mimeTypes);
    }

    public SelectionBuilder countable(boolean countable) {
        setCountable(countable);
        return this;
    }

    public SelectionBuilder maxSelectable(int maxSelectable) {
        setMaxSelectable(maxSelectable);
        return this;
    }

    /** Columns of Matisse's own grid; the system picker lays out its own. */
    public SelectionBuilder columnCount(int columnCount) {
        return this;
    }

    public SelectionBuilder thumbnailScale(float scale) {
        setThumbnailScale(scale);
        return this;
    }

    public SelectionBuilder imageEngine(ImageEngine engine) {
        setImageEngine(engine);
        return this;
    }

    public SelectionBuilder showPreview(boolean enable) {
        setPreviewEnabled(enable);
        return this;
    }

    public void requestCode(int requestCode) {
        forResult(requestCode);
    }
}
