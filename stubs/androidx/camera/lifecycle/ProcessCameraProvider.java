// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle): the camera is a
// device, so the provider is ready at once and binding binds nothing.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(new ProcessCameraProvider());
    }

    /**
     * Returns nothing here; CameraX binds the use cases and returns a Camera.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
    }

    public void unbindAll() {
    }
}
