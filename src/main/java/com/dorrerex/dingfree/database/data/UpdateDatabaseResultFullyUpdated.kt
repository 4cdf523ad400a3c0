/*
 * Update outcome that carries no data beyond its type.
 */
package com.dorrerex.dingfree.database.data

class UpdateDatabaseResultFullyUpdated: UpdateDatabaseResult()
