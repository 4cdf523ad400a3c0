/*
 * Room migration from schema version 1 to 2 that adds a Branch table, keyed by an integer id, with
 * text columns for address, coordinates, phone numbers and each day's open and close times, plus
 * an index on id. Room runs MIGRATION when it opens a version 1 database at version 2. Both
 * statements run inside one transaction, so the schema changes either both land or are both rolled
 * back.
 */
package com.dorrerex.dingfree.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration_1_2 {
    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.beginTransaction();
            try {
                // IF NOT EXISTS keeps this from failing when a Branch table is already there.
                // Column names, types and nullability must match what Room expects for the Branch
                // entity, or Room's schema check rejects the migrated database.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Branch` ("
                        + "`id` INTEGER NOT NULL, "
                        + "`creditUnionId` TEXT, "
                        + "`branchName` TEXT, "
                        + "`suiteNumber` TEXT, "
                        + "`streetNumber` TEXT, "
                        + "`streetSuffix` TEXT, "
                        + "`streetName` TEXT, "
                        + "`streetType` TEXT, "
                        + "`streetDirection` TEXT, "
                        + "`city` TEXT, "
                        + "`province` TEXT, "
                        + "`postalCode` TEXT, "
                        + "`latitude` TEXT, "
                        + "`longitude` TEXT, "
                        + "`phoneNumber` TEXT, "
                        + "`faxNumber` TEXT, "
                        + "`tollNumber` TEXT, "
                        + "`mondayOpen` TEXT, "
                        + "`mondayClose` TEXT, "
                        + "`tuesdayOpen` TEXT, "
                        + "`tuesdayClose` TEXT, "
                        + "`wednesdayOpen` TEXT, "
                        + "`wednesdayClose` TEXT, "
                        + "`thursdayOpen` TEXT, "
                        + "`thursdayClose` TEXT, "
                        + "`fridayOpen` TEXT, "
                        + "`fridayClose` TEXT, "
                        + "`saturdayOpen` TEXT, "
                        + "`saturdayClose` TEXT, "
                        + "`sundayOpen` TEXT, "
                        + "`sundayClose` TEXT, "
                        + "`hoursNotes` TEXT, "
                        + "PRIMARY KEY(`id`))");
                // The index name follows Room's index_<table>_<column> pattern so that it matches
                // the index Room expects. This statement has no IF NOT EXISTS guard, so it throws
                // if the index already exists.
                database.execSQL("CREATE  INDEX `index_Branch_id` ON `Branch` (`id`)");
                // Without this mark, endTransaction rolls back both statements.
                database.setTransactionSuccessful();
            } finally {
                // Runs in finally so the transaction is closed even when a statement throws; it
                // commits only when setTransactionSuccessful was reached.
                database.endTransaction();
            }
        }
    };
}
