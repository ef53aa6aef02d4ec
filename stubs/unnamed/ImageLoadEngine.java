// Stand-in for Matisse com.zhihu.matisse.engine.impl.GlideEngine, under the name EnterpriseIdentifyFragment uses.
package unnamed;

public class ImageLoadEngine extends ImageEngine {
}
