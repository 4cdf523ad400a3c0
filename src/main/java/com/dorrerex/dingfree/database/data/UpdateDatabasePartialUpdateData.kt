/*
 * Holds the URL and version that UpdateDatabaseResultPartiallyUpdated reports for a partial
 * update.
 */
package com.dorrerex.dingfree.database.data

data class UpdateDatabasePartialUpdateData(
        val url: String,
        val version: Int
)
