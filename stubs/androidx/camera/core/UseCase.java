// Stand-in for CameraX's androidx.camera.core.UseCase (camera-core): only the type the code passes around.
package androidx.camera.core;

public abstract class UseCase {
}
