/*
 * Reads this app's version code and name from the package manager, lists installed packages that
 * lack the system flag, and reports the device SDK level. Every method is static and keeps no
 * state, so calls can come in any order.
 */
package com.pi.general

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object AppUtils {
    @JvmStatic
    fun getVersionCode(context: Context): Int? {
        var id: Int? = null
        // If the package manager throws NameNotFoundException, the stack trace is printed and null
        // is returned.
        try {
            id = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return id
    }

    @JvmStatic
    fun getVersionName(context: Context): String? {
        var name: String? = null
        try {
            name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    @JvmStatic
    fun getAllApps(context: Context): List<PackageInfo> {
        val installedPackages = context.packageManager.getInstalledPackages(0)
        val apps: MutableCollection<PackageInfo> = ArrayList()
        for (packageInfo in installedPackages) {
            // A package with no applicationInfo counts as having flags 0, so it is kept as
            // non-system.
            val isSystem = ((packageInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) > 0
            if (!isSystem) {
                apps.add(packageInfo)
            }
        }
        return ArrayList(apps)
    }

    @JvmStatic
    fun getSDKVersion(): Int {
        return Build.VERSION.SDK_INT
    }
}
