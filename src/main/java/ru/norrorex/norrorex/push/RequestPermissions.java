/*
 * Checks one runtime permission for an activity and asks the user for it when it is missing. run()
 * returns true only when the permission is already granted, or when it is the storage-write
 * permission on Android 11 (API 30) or later. Otherwise it starts the system request and returns
 * false, and the answer comes later through the activity's permission callback with request code
 * 5.
 */
package ru.norrorex.norrorex.push;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class RequestPermissions {

     private String permission;
     private Activity activity;

     public RequestPermissions() {}

     public void setActivity(Activity activity) {
          this.activity = activity;
     }

     public void setPermission(String permission) {
          this.permission = permission;
     }

     /**
      * Запрос разрешения
      * @return - bool : true разрешено
      */
     public boolean run() {
          if (activity == null) return false;
          if (permission == null) return false;

          final int androidVersion = Build.VERSION.SDK_INT;
          if (androidVersion >= Build.VERSION_CODES.R) {
               if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) return true;
          }
          if (checkPermission()) return true;
          requestPermission();
          return false;
     }

     private void requestPermission() {
          final int androidVersion = Build.VERSION.SDK_INT;
          // Before Android 6 (API 23) permissions are granted at install time, so no request is
          // made.
          if (androidVersion < Build.VERSION_CODES.M) return;
          this.activity.requestPermissions(new String[] {this.permission}, 5);
     }

     public boolean checkPermission() {
          final int result = activity.getApplicationContext().checkCallingOrSelfPermission(this.permission);
          return result == PackageManager.PERMISSION_GRANTED;
     }

}
