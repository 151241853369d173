/*
 * Collects SIM and network details from the TelephonyManager into a string map. A key is added
 * only when its value passes StrUtil.emptyPhp, so blank values, "0" and "null" are left out rather
 * than stored. The per-slot keys ending in 0 and 1 appear only on API 29 and 30 or later.
 */
package ru.norrorex.norrorex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;

public class TelephoneAndSim {

    /**
     * The lint suppressions cover the phone permission and API-level warnings; the SDK_INT checks
     * below keep the newer calls from running on older devices.
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static HashMap<String, String> get(final Context context) {

        HashMap<String, String> params = new HashMap<>();
        // A null context returns null rather than an empty map, so callers have to handle both
        // results.
        if (context == null)
            return null;

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String simCountryIso = manager.getSimCountryIso();
        if (!StrUtil.emptyPhp(simCountryIso))
            params.put("SimCountryISO", simCountryIso);
        String simOperator = manager.getSimOperator();
        if (!StrUtil.emptyPhp(simOperator))
            params.put("SimOperator", simOperator);
        String simOperatorName = manager.getSimOperatorName();
        if (!StrUtil.emptyPhp(simOperatorName))
            params.put("SimOperatorName", simOperatorName);

        if (Build.VERSION.SDK_INT >= 29) {
            String manufacturerCode0 = manager.getManufacturerCode(0);
            if (!StrUtil.emptyPhp(manufacturerCode0))
                params.put("ManufacturerCode0", manufacturerCode0);

            // Slot 1 is wrapped in try so that any Throwable from this call only leaves out
            // ManufacturerCode1 while the rest of the map is still built.
            try {
                String manufacturerCode1 = manager.getManufacturerCode(1);
                if (!StrUtil.emptyPhp(manufacturerCode1))
                    params.put("ManufacturerCode1", manufacturerCode1);
            } catch (Throwable e) {
            }
        }

        if (Build.VERSION.SDK_INT >= 30) {
            String networkCountryIso0 = manager.getNetworkCountryIso(0);
            if (!StrUtil.emptyPhp(networkCountryIso0))
                params.put("NetworkCountryIso0", networkCountryIso0);

            // Same guard as for slot 1 above: a failure here drops only NetworkCountryIso1.
            try {
                String networkCountryIso1 = manager.getNetworkCountryIso(1);
                if (!StrUtil.emptyPhp(networkCountryIso1))
                    params.put("NetworkCountryIso1", networkCountryIso1);
            } catch (Throwable e) {
            }
        }

        // The network operator fields are read on every API level, after the version-gated blocks.
        String networkOperator = manager.getNetworkOperator();
        if (!StrUtil.emptyPhp(networkOperator))
            params.put("NetworkOperator", networkOperator);
        String networkOperatorName = manager.getNetworkOperatorName();
        if (!StrUtil.emptyPhp(networkOperatorName))
            params.put("NetworkOperatorName", networkOperatorName);

        // An empty map means that every value read was blank or unavailable.
        return params;
    }
}
