package com.dorrerex.dingfree;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dorrerex.dingfree.database.DingFreeDatabase;
import com.pi.general.DialogController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: each starts with an empty database of its own and the loopback server
 * of TestServer behind both of the app's server settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application application;

    @Before
    public void setUpApp() {
        // The server clears the answers and requests left by the previous test and sets the feed
        // and maps URL properties.
        TestServer.start();
        application = RuntimeEnvironment.getApplication();
        // The database singleton is static and may still hold the previous test's database.
        // Closing and clearing it makes init open an empty one for this test.
        if (DingFreeDatabase.database != null) {
            DingFreeDatabase.database.close();
            DingFreeDatabase.database = null;
        }
        DingFreeDatabase.init(application);
        // The dialog controller is a process-wide singleton; a dialog left open by an earlier
        // test must not keep this test's dialogs from showing.
        try {
            // The field is found by the name "instance", so renaming it in DialogController fails
            // every test here with an AssertionError.
            Field instance = DialogController.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Fills the database from the seed data, as the first update does. */
    protected void seedDatabase() {
        // Blocks until seeding finishes, so the rows are present when the test goes on.
        inBackground(() -> DingFreeDatabase.database.seedDatabase(application));
    }

    /** Grants the location permission, as the user would. */
    protected void grantLocationPermission() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Gives the device a location fix, as its GPS would, and lets the app take it in. */
    protected void feedLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the main looper so callbacks posted for this fix happen before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the work off the main thread, where Room allows database access, and returns its result. */
    protected static <T> T inBackground(Callable<T> work) {
        // blockingGet waits for the io thread and rethrows any failure of the work. A null result
        // fails, because Single.fromCallable does not allow null.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Runs the main looper, letting background work finish, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The wait is 20 seconds of wall time. Each round runs the looper, then sleeps 10 ms so
        // io-thread work can post its results.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass runs whatever was posted alongside the result that met the condition,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
