/*
 * Declares no members, so callers tell update outcomes apart by their subclass.
 */
package com.dorrerex.dingfree.database.data

abstract class UpdateDatabaseResult {

}
