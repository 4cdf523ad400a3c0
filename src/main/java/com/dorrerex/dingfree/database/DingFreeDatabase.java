/*
 * Room database of ATMs, branches and credit unions, with a single static instance created by
 * init, which must run before the other methods. updateDatabaseAsync reseeds from a bundled XML
 * asset when the stored schema version is behind the open database. It then fetches the network
 * version list and applies each update newer than the stored data version, in list order, inside
 * one transaction. The last applied version and the update time go to shared preferences. A
 * failure stops the loop and returns a partial result that also brings the next check forward.
 */
package com.dorrerex.dingfree.database;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorrerex.dingfree.DingFreePrefs;
import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.serialization.IdEnumFunctionalityArrayListTransform;
import com.dorrerex.dingfree.core.serialization.IdEnumLicensedServiceArrayListTransform;
import com.dorrerex.dingfree.core.serialization.IdEnumPhysicalCharacteristicArrayListTransform;
import com.dorrerex.dingfree.core.serialization.IdEnumServiceArrayListTransform;
import com.dorrerex.dingfree.core.serialization.IdEnumTransform;
import com.dorrerex.dingfree.core.workarounds.IdEnumFunctionalityArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumPhysicalCharacteristicArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;
import com.dorrerex.dingfree.database.dao.AtmDao;
import com.dorrerex.dingfree.database.dao.BranchDao;
import com.dorrerex.dingfree.database.dao.CreditUnionDao;
import com.dorrerex.dingfree.database.data.UpdateDatabasePartialUpdateData;
import com.dorrerex.dingfree.database.data.UpdateDatabaseResult;
import com.dorrerex.dingfree.database.data.UpdateDatabaseResultFullyUpdated;
import com.dorrerex.dingfree.database.data.UpdateDatabaseResultPartiallyUpdated;
import com.dorrerex.dingfree.database.migrations.Migration_1_2;
import com.dorrerex.dingfree.database.models.DataUpdate;
import com.dorrerex.dingfree.database.models.SeedDataModel;
import com.dorrerex.dingfree.database.models.Version;
import com.dorrerex.dingfree.database.models.VersionUpdate;
import com.dorrerex.dingfree.network.NetworkInstance;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.transform.Matcher;
import org.simpleframework.xml.transform.Transform;

import static com.dorrerex.dingfree.DingFreeConstantsKt.INIT_DB_VERSION;

public abstract class DingFreeDatabase extends RoomDatabase {

	// In days
	private static final int UPDATE_DAYS_TO_WAIT = 7;
	/**
	 * After a partial update the last-update date is set 6 days back, so with the 7-day wait the
	 * next check is due after about one day.
	 */
	private static final int UPDATE_DAYS_TO_WAIT_LESS_WHEN_PARTIAL = 6;

	public static WeakReference<Context> weakContext;
	public static DingFreeDatabase database;

	/**
	 * Only the first call builds the database; later calls just replace the weak context used for
	 * reading the seed asset.
	 */
	public static void init(Context context) {
		weakContext = new WeakReference<>(context);
		if (database == null) {
			database = Room
					.databaseBuilder(context, DingFreeDatabase.class, "database")
					.addMigrations(Migration_1_2.MIGRATION)
					.build();
		}
	}

	public boolean shouldUpdateDatabase() {
		return isDatabaseSchemaVersionChanged() || isDatabaseStale();
	}

	private boolean isDatabaseSchemaVersionChanged() {
		// Opening the readable database applies Migration_1_2 if needed, and its version is
		// compared with the last schema version recorded in preferences.
		return DingFreePrefs.databaseSchemaVersion.get() < database.getOpenHelper().getReadableDatabase().getVersion();
	}

	private boolean isDatabaseStale() {
		// A negative date, which is set after a reseed, makes the data stale at once. Otherwise
		// the data becomes stale once now passes the last update by 7 days, which is 604800000 ms.
		return DingFreePrefs.lastUpdateDate.get() < 0
				|| System.currentTimeMillis() > DingFreePrefs.lastUpdateDate.get() + TimeUnit.DAYS.toMillis(UPDATE_DAYS_TO_WAIT);
	}

	public Observable<UpdateDatabaseResult> updateDatabaseAsync(final UpdateDatabaseModel updateDatabaseModel) {
		// This runs when the method is called, on the caller's thread; everything in the callable
		// waits for subscription and then runs on the io scheduler.
		updateDatabaseModel.updateProgress("Checking for updates", 0);

		return Observable.fromCallable(() -> {
			if (isDatabaseSchemaVersionChanged()) {
				// On a schema change the tables are wiped and reseeded, and the date reset to -1
				// so the data is treated as stale; the schema is recorded so this runs once.
				database.clearAllTables();
				// The seed version, or the fallback, becomes the data version, so only network
				// updates newer than the seed are applied.
				DingFreePrefs.databaseVersion.set(seedDatabase(weakContext.get()));
				DingFreePrefs.lastUpdateDate.set(-1L);
				DingFreePrefs.databaseSchemaVersion.set(database.getOpenHelper().getReadableDatabase().getVersion());
			}

			// Throws error if this fails
			final Version version = NetworkInstance.getAPI().getFreeUpdateVersions().blockingGet();

			final List<VersionUpdate> applicableUpdates = new ArrayList<>();
			for (VersionUpdate update : version.updates) {
				if (isUpdateApplicable(update)) applicableUpdates.add(update);
			}

			final int updateCount = applicableUpdates.size();
			// This path leaves lastUpdateDate unchanged.
			if (updateCount == 0) {
				return new UpdateDatabaseResultFullyUpdated();
			}

			// Failures are caught inside the loop, so the transaction completes and keeps the
			// updates applied before the failing one.
			return database.runInTransaction(() -> {
				DingFreePrefs.databaseSchemaVersion.set(database.getOpenHelper().getReadableDatabase().getVersion());

				int updateProgress = 0;
				int progress = 0;
				// Integer.MIN_VALUE marks that no update has succeeded yet.
				int currentVersion = Integer.MIN_VALUE;
				boolean failed = false;
				Exception exception = null;
				VersionUpdate currentlyFailedUpdate = null;

				for (VersionUpdate update : applicableUpdates) {
					// This is set before each attempt and cleared on success, so after a break it
					// names the update that failed.
					currentlyFailedUpdate = update;
					updateProgress++;

					// The percentage is computed before the update runs. With 4 updates, the
					// second reports 2/4, which rounds to 50.
					final float percentComplete = updateProgress / (float) updateCount;

					try {
						progress = Math.round(percentComplete * 100);
						updateDatabaseModel.updateProgress("Updating", progress);

						// Throws error if this fails
						final DataUpdate dataUpdate = NetworkInstance.getAPI().getUpdate(update.url).blockingGet();

						// For each kind of record, the stale rows are deleted before the new ones
						// from the same update are inserted.
						updateDatabaseModel.deleteAtmsFromDatabase(database, dataUpdate);
						updateDatabaseModel.insertAtmsIntoDatabase(database, dataUpdate);
						updateDatabaseModel.deleteBranchesFromDatabase(database, dataUpdate);
						updateDatabaseModel.insertBranchesIntoDatabase(database, dataUpdate);
						updateDatabaseModel.deleteCreditUnionsFromDatabase(database, dataUpdate);
						updateDatabaseModel.insertCreditUnionsIntoDatabase(database, dataUpdate);

						currentlyFailedUpdate = null;
						currentVersion = update.version;
					} catch (Exception e) {
						failed = true;
						exception = e;
						break;
					}
				}

				// The data version moves only when at least one update succeeded, and it takes the
				// version of the last update that succeeded.
				if (currentVersion > Integer.MIN_VALUE) {
					DingFreePrefs.databaseVersion.set(currentVersion);
				}

				if (failed) {
					// The reported progress stays at the value of the update that failed.
					updateDatabaseModel.updateProgress("Partially updated", progress);

					// We do this so the update check is sooner than normal
					DingFreePrefs.lastUpdateDate.set(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(UPDATE_DAYS_TO_WAIT_LESS_WHEN_PARTIAL));
					// This value is non-null here, because the failing iteration broke out before
					// clearing it.
					UpdateDatabasePartialUpdateData partialUpdateData = new UpdateDatabasePartialUpdateData(
							currentlyFailedUpdate.url,
							currentlyFailedUpdate.version
					);
					return new UpdateDatabaseResultPartiallyUpdated(partialUpdateData, exception);
				} else {
					updateDatabaseModel.updateProgress("Done", 100);

					// We do this so the next update check is normal
					DingFreePrefs.lastUpdateDate.set(System.currentTimeMillis());
					return new UpdateDatabaseResultFullyUpdated();
				}
			});
		}).subscribeOn(Schedulers.io());
	}

	private boolean isUpdateApplicable(VersionUpdate update) {
		// The update's version must be strictly greater than the stored one. With 5 stored,
		// updates 4, 5 and 6 leave only 6.
		return update.version > DingFreePrefs.databaseVersion.get();
	}

	/**
	 * If the seed fails to parse, nothing is inserted and INIT_DB_VERSION is returned instead.
	 */
	public int seedDatabase(Context context) {
		SeedDataModel seedData = readSeedData(context);
		if (seedData != null) {
			atmDao().insert(seedData.atms.toAtms());
			branchDao().insert(seedData.branches.toBranches());
			creditUnionDao().insert(seedData.creditUnions.toCreditUnions());
			return seedData.version;
		}
		return INIT_DB_VERSION; // hard coded fallback version
	}

	// ========= Dao =========
	public abstract AtmDao atmDao();
	public abstract BranchDao branchDao();
	public abstract CreditUnionDao creditUnionDao();

	/**
	 * Any read or parse error is printed and turned into null, which seedDatabase handles.
	 */
	public SeedDataModel readSeedData(Context context) {
		try {
			String xml = readAssetFile(context, "seed/SeedData.xml");
			Persister p = new Persister(new Matcher() {
				@SuppressWarnings("unchecked")
				@Override
				public Transform match(Class classType) throws Exception {
					// Only interfaces an enum declares directly are checked, and they are compared
					// by name. An enum that implements IdEnum gets an IdEnumTransform built for
					// its own class.
					if (classType.isEnum()) {
						Class[] si = classType.getInterfaces();
						if (si != null) {
							for (Class i : si) {
								if (i.getName().equals(IdEnum.class.getName())) {
									return new IdEnumTransform(classType);
								}
							}
						}
					}
					String name = classType.getName();
					// The match is on the exact class name, so each concrete list class maps to
					// its own transform.
					if (isClass(name, IdEnumFunctionalityArrayList.class)) {
						return new IdEnumFunctionalityArrayListTransform();
					} else if (isClass(name, IdEnumLicensedServiceArrayList.class)) {
						return new IdEnumLicensedServiceArrayListTransform();
					} else if (isClass(name, IdEnumPhysicalCharacteristicArrayList.class)) {
						return new IdEnumPhysicalCharacteristicArrayListTransform();
					} else if (isClass(name, IdEnumServiceArrayList.class)) {
						return new IdEnumServiceArrayListTransform();
					}

					// Returning null leaves the type to the persister's default handling.
					return null;
				}

				private boolean isClass(String name, Class c) {
					return name.equals(c.getName());
				}
			});
			return p.read(SeedDataModel.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * Lines are appended without separators, so "a" and "b" on two lines become "ab". The reader
	 * and then the stream are closed even when reading fails.
	 */
	private String readAssetFile(Context context, String name) throws IOException {
		StringBuilder sb = new StringBuilder();
		InputStream inputStream = null;
		BufferedReader reader = null;
		try {
			inputStream = context.getAssets().open(name, AssetManager.ACCESS_BUFFER);
			reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} finally {
			if (reader != null) reader.close();
			if (inputStream != null) inputStream.close();
		}
	}
}
