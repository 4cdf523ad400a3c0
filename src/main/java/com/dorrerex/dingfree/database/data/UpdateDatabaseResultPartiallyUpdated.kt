/*
 * Update outcome pairing the partial update's URL and version with an exception.
 */
package com.dorrerex.dingfree.database.data

data class UpdateDatabaseResultPartiallyUpdated(
        val partialUpdateData: UpdateDatabasePartialUpdateData,
        val partialUpdateException: Exception
): UpdateDatabaseResult()
