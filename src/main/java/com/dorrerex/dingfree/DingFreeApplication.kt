/*
 * Sets up Bugsnag crash reporting, then the preferences and database singletons, once at process
 * start, before any activity uses them.
 */
package com.dorrerex.dingfree

import androidx.multidex.MultiDexApplication
import com.bugsnag.android.Bugsnag
import com.dorrerex.dingfree.database.DingFreeDatabase

class DingFreeApplication : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()

        Bugsnag.init(this)

        Bugsnag.setReleaseStage("production")

        DingFreePrefs.init(this)
        DingFreeDatabase.init(this)
    }

}
