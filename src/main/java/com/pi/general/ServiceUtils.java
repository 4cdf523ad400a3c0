package com.pi.general;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Matches on the fully qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                serviceRunning = true;
            }
        }
        return serviceRunning;
    }

    /**
     * Stops the running service for the provided context
     *
     * @param context The context to stop this service for
     * @param className The fully qualified name of the class (generally of the class of the service to stop)
     * @return True if the running service has stopped, false if this failed
     */
    public static boolean stopRunningService(Context context, String className) {
        Intent intent = null;
        try {
            // Any lookup failure, such as an unknown class, returns false instead of throwing.
            intent = new Intent(context, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent != null && context.stopService(intent);
    }
}
