// Stand-in for CameraX's androidx.camera.core.AspectRatio (camera-core).
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_16_9 = 1;
}
