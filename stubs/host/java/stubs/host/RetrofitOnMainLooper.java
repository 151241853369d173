/*
 * Host-side helper for running this app here (not part of the app): makes Retrofit 2.9.0 pick its
 * Android platform, whose callbacks run on the main looper as on a device. Retrofit chooses once, at
 * the initialisation of retrofit2.Platform, by java.vm.name being "Dalvik"; OkHttp 3 reads the same
 * property at the initialisation of its own Platform, so that one is initialised first and keeps
 * the JVM platform.
 */
package stubs.host;

public final class RetrofitOnMainLooper {

    private RetrofitOnMainLooper() {
    }

    /** Call before the app builds its Retrofit; later calls change nothing. */
    public static synchronized void install() {
        ClassLoader loader = RetrofitOnMainLooper.class.getClassLoader();
        try {
            Class.forName("okhttp3.internal.platform.Platform", true, loader);
            String vmName = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, loader);
            } finally {
                if (vmName == null) System.clearProperty("java.vm.name");
                else System.setProperty("java.vm.name", vmName);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
