/*
 * Guesses whether the device is rooted from three signs: build tags containing "test-keys", a
 * Superuser.apk under /system/app, or an su binary under /system/xbin. The Superuser.apk check
 * always applies, while the other two are ignored when isEmulator reports an emulator. setContext
 * must be called before isRoot, because isEmulator reads the context.
 */
package ru.norrorex.norrorex.utils.from65apps.root;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

public final class RootProviderAndroid {

    private Context context;

    public void setContext(Context appCompatActivity) {
        this.context = appCompatActivity;
    }

    public boolean isRoot() {
        boolean isEmulator = isEmulator();
        String buildTags = Build.TAGS;
        if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }

        File file = new File("/system/xbin/su");
        return !isEmulator && file.exists();
    }

    @SuppressLint("HardwareIds")
    private boolean isEmulator() {

        // An emulator is assumed when the product is sdk or google_sdk, or when no Android ID can
        // be read.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String product = Build.PRODUCT;

        return "sdk".equals(product) || "google_sdk".equals(product) || androidId == null;
    }
}
