// Stand-in for Matisse com.zhihu.matisse.engine.impl.GlideEngine. The system picker that PictureSelector
// opens draws its own thumbnails, so the engine has nothing to load.
package unnamed;

public class ImageEngine {
}
