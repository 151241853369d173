/*
 * Collects device identifiers into a map keyed by fixed names: eight android.os.Build fields, four
 * OpenGL ES 2.0 strings and the Settings.Secure ANDROID_ID. Callers look values up by these key
 * strings, and each value is stored exactly as returned, so a HashMap entry may hold null.
 */
package ru.norrorex.norrorex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLES20;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

public class DeviceList {

    @SuppressLint("HardwareIds")
    public static HashMap<String,String> get (Context mContext) {
        HashMap<String,String> _map = new HashMap<>();
        String str;
        str = Build.PRODUCT; _map.put("Build.PRODUCT", str);
        str = Build.MANUFACTURER; _map.put("Build.MANUFACTURER", str);
        str = Build.BRAND; _map.put("Build.BRAND", str);
        str = Build.DEVICE; _map.put("Build.DEVICE", str);
        str = Build.MODEL; _map.put("Build.MODEL", str);
        str = Build.HARDWARE; _map.put("Build.HARDWARE", str);
        str = Build.FINGERPRINT; _map.put("Build.FINGERPRINT", str);
        str = Build.TAGS; _map.put("Build.TAGS", str);
        // Get the OpenGL strings.
        str = GLES20.glGetString(GLES20.GL_RENDERER); _map.put("GL_RENDERER", str);
        str = GLES20.glGetString(GLES20.GL_VENDOR); _map.put("GL_VENDOR", str);
        str = GLES20.glGetString(GLES20.GL_VERSION); _map.put("GL_VERSION", str);
        str = GLES20.glGetString(GLES20.GL_EXTENSIONS); _map.put("GL_EXTENSIONS", str);
        // ANDROID_ID is read through the given context's ContentResolver.
        str = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID); _map.put("android_id", str);
        return _map;
    }
}
