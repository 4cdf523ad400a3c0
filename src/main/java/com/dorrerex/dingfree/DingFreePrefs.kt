/*
 * Holds typed, observable handles to the app's default shared preferences. init must run before
 * any property is read, or the lateinit access throws.
 */
package com.dorrerex.dingfree

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

@SuppressLint("StaticFieldLeak")
object DingFreePrefs {

    lateinit var isTermsAgreed: Preference<Boolean>
    lateinit var isCreditUnionSelected: Preference<Boolean>
    lateinit var creditUnionId: Preference<String>
    lateinit var lastUpdateDate: Preference<Long>
    lateinit var databaseVersion: Preference<Int>
    lateinit var databaseSchemaVersion: Preference<Int>

    fun init(context: Context) {
        val rxPreferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))

        // These strings are the stored key names, so renaming one makes existing installs lose the
        // saved value.
        isTermsAgreed = rxPreferences.getBoolean("com.dorrerex.dingfree.terms_accepted", false)
        isCreditUnionSelected = rxPreferences.getBoolean("com.dorrerex.dingfree.cu_selected", false)
        creditUnionId = rxPreferences.getString("com.dorrerex.dingfree.cu_id", "")
        // -1 is returned until an update date has been stored.
        lastUpdateDate = rxPreferences.getLong("com.dorrerex.assiniboine.lastupdate.date", -1)
        // Until a value is saved, these read INIT_DB_VERSION and INIT_DATABASE_SCHEMA_VERSION.
        databaseVersion = rxPreferences.getInteger("db_version", INIT_DB_VERSION)
        databaseSchemaVersion = rxPreferences.getInteger("database_schema_version", INIT_DATABASE_SCHEMA_VERSION)
    }

}
