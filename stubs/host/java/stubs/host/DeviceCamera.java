/*
 * Host-side stand-in for running this app here (not part of the app): the device's camera as CameraX
 * finds it. Robolectric has no camera service that CameraX can open, so this shadow of
 * ProcessCameraProvider hands out a provider at once that binds the use cases to its lens; the
 * shutter is DeviceShutter. Installed for every run by robolectric.properties.
 */
package stubs.host;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Implements(ProcessCameraProvider.class)
public class DeviceCamera {
    @Implementation
    protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(Shadow.newInstanceOf(ProcessCameraProvider.class));
    }

    @Implementation
    protected void unbindAll() {
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return device(Camera.class);
    }

    /** A part of the camera stack: the given answers by method name, its default methods as written, else zero or nothing. */
    @SuppressWarnings("unchecked")
    static <T> T device(Class<T> type, Object... answers) {
        Map<String, Object> named = new HashMap<>();
        for (int i = 0; i < answers.length; i += 2) named.put((String) answers[i], answers[i + 1]);
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (named.containsKey(method.getName())) return named.get(method.getName());
            if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
            return method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == long.class ? (Object) 0L : null;
        });
    }
}
