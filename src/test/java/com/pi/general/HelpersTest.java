/*
 * Exercises the shared helper classes under Robolectric, with one test for each area. The areas
 * are date comparisons, currency formatting, byte conversion, JWT payload extraction, int boxing,
 * list diffing, file and asset IO, and bitmap resizing, rotation and serialization. The rest cover
 * the media chooser and other intents, system settings, and device queries about apps, services,
 * Bluetooth and the system bars. Each test builds its own inputs, with Robolectric shadows
 * standing in for the package manager, activity manager, Bluetooth adapter and external storage.
 * Date and byte helpers come as both a Kotlin file and a Java utility, and those tests call both.
 */
package com.pi.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.pi.general.images.ImageUtils;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The Robolectric application, used as the Context for file, asset, intent, package and
     * service calls.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void datesAndTimesCompareCalendarDaysAndExclusiveSpans() {
        // Two instants on one calendar day and a third two hours after the evening one, past
        // midnight.
        DateTime morning = new DateTime(2024, 3, 1, 8, 0);
        DateTime evening = new DateTime(2024, 3, 1, 23, 0);
        DateTime nextDay = new DateTime(2024, 3, 2, 1, 0);

        assertTrue(DateTimeExtKt.isSameDay(morning, evening) && DateTimeUtils.isSameDay(morning, evening));
        assertFalse(DateTimeExtKt.isSameDay(evening, nextDay));
        // Only two hours apart yet one day left, so the count is of calendar days, not 24-hour
        // spans.
        assertEquals(1, DateTimeExtKt.getDaysLeftUntil(evening, nextDay));
        assertTrue(DateTimeExtKt.isBetween(evening, morning, nextDay));
        // Both ends are excluded: neither the start itself nor the end itself counts as between.
        assertFalse(DateTimeExtKt.isBetween(morning, morning, nextDay) || DateTimeUtils.isBetween(nextDay, morning, nextDay));
        assertTrue(DateTimeExtKt.isToday(DateTime.now()) && DateTimeUtils.isToday(DateTime.now()));
        // A time in the past gives zero remaining, not a negative count.
        assertEquals(0, DateTimeExtKt.getMillisRemainingUntilPresent(morning));
        assertEquals(0, DateTimeUtils.getMillisRemaining(morning));
        // One minute ahead leaves just under 60000 ms, less the time spent before the call.
        long remaining = DateTimeExtKt.getMillisRemainingUntilPresent(DateTime.now().plusMinutes(1));
        assertTrue(remaining > 59_000 && remaining <= 60_000);
    }

    @Test
    public void currencyFormatsCentsAsCanadianDollars() {
        // Input is in cents, so 12345 reads as 123.45; only getFormattedValue appends the CAD
        // suffix.
        assertEquals("$123.45 CAD", CurrencyUtils.getFormattedValue(12345));
        assertEquals("$1,234.50", CurrencyUtils.centsToStringDollars(123450));
        // The smart form drops the cents for whole dollars, 500 giving $5, but keeps them
        // otherwise.
        assertEquals("$5", CurrencyUtils.centsToSmartStringDollars(500));
        assertEquals("$5.50", CurrencyUtils.centsToSmartStringDollars(550));
        // The negative form takes a positive count and puts the minus sign before the dollar sign.
        assertEquals("-$0.99", CurrencyUtils.centsToStringNegativeDollars(99));
    }

    @Test
    public void bytesRoundTripLittleEndianIntsAndNulTerminatedText() {
        // Ints are written least significant byte first, so 1 becomes 1,0,0,0; the round trip of
        // -2 shows the sign survives.
        assertArrayEquals(new byte[]{1, 0, 0, 0}, ByteUtilsKt.toByteArray(1));
        assertEquals(-2, ByteUtilsKt.toInt(ByteUtilsKt.toByteArray(-2)));
        // Only the first four bytes are read, so 1,2,3,4 reads as 0x04030201 and the fifth byte is
        // ignored.
        assertEquals(0x04030201, ByteUtils.toInt(new byte[]{1, 2, 3, 4, 5}));
        // Text stops at the first zero byte and what follows it is dropped.
        assertEquals("ding", ByteUtilsKt.asString(new byte[]{'d', 'i', 'n', 'g', 0, 'x'}));
        assertEquals("free", ByteUtils.toString("free".getBytes()));
    }

    @Test
    public void jwtParserDecodesTheUnpaddedUrlSafePayload() throws Exception {
        // The question marks make the encoding contain - or _, as the next assertion checks, so
        // the parser must use the URL-safe alphabet without padding.
        String payload = "{\"sub\":\"ding???\"}";
        String encoded = Base64.encodeToString(payload.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        assertTrue(encoded.contains("_") || encoded.contains("-"));

        assertEquals(payload, JwtTokenParser.parse("header." + encoded + ".signature"));
        // A token without a third dot-separated part gives null.
        assertNull(JwtTokenParser.parse("header." + encoded));
    }

    @Test
    public void arrayUtilsBoxEveryInt() {
        // Each element is boxed in order, negatives included; an empty array gives an empty
        // result.
        assertArrayEquals(new Integer[]{3, -1, 7}, ArrayUtils.convertToIntegerArray(new int[]{3, -1, 7}));
        assertEquals(0, ArrayUtils.convertToIntegerArray(new int[0]).length);
    }

    @Test
    public void simpleDiffUtilMatchesItemsByIdAndChangesByEquality() {
        List<String> changes = new ArrayList<>();
        // Old ids 1 and 2 against new ids 2 and 3: 3 is inserted, 2 is kept and 1 is removed, and
        // the callback receives these from the end of the list backward, as asserted below.
        new SimpleDiffUtil.Builder<String[]>()
                .setOldItems(Arrays.asList(new String[]{"1", "a"}, new String[]{"2", "b"}))
                .setNewItems(Arrays.asList(new String[]{"2", "b"}, new String[]{"3", "c"}))
                .setIdField(item -> item[0])
                .build()
                .calculateDiff()
                .dispatchUpdatesTo(new ListUpdateCallback() {
                    public void onInserted(int position, int count) { changes.add("insert " + position); }
                    public void onRemoved(int position, int count) { changes.add("remove " + position); }
                    public void onMoved(int from, int to) { changes.add("move"); }
                    public void onChanged(int position, int count, Object payload) { changes.add("change " + position); }
                });

        // "2" has the same id but is another array, so it counts as changed.
        assertEquals(Arrays.asList("insert 2", "change 1", "remove 0"), changes);
    }

    @Test
    public void fileUtilsWriteAndReadObjectsAndFiles() throws Exception {
        // The list is written with Java serialization under the given name and read back equal.
        FileUtils.writeObjectToFile(context, new ArrayList<>(Arrays.asList("ding", "free")), "list.bin");
        assertTrue(FileUtils.fileExists(context, "list.bin"));
        assertEquals(Arrays.asList("ding", "free"), FileUtils.readObjectFromFile(context, "list.bin"));
        assertTrue(FileUtils.deleteFile(context, "list.bin"));
        // Reading a file that no longer exists gives null rather than throwing.
        assertNull(FileUtils.readObjectFromFile(context, "list.bin"));
        try {
            // A plain Object is not Serializable, so the write passes NotSerializableException to
            // the caller.
            FileUtils.writeObjectToFile(context, new ArrayList<>(Arrays.asList(new Object())), "list.bin");
            throw new AssertionError("A failed write is reported");
        } catch (java.io.NotSerializableException expected) {
        }

        // External storage must report mounted; the file goes into the named directory under the
        // external storage root, as the read below shows.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        FileUtils.writeToFile("notes.txt", "hello", "pi");
        try {
            // A second write to the same name throws IOException and leaves the first contents in
            // place.
            FileUtils.writeToFile("notes.txt", "again", "pi");
            throw new AssertionError("An existing file is not overwritten");
        } catch (java.io.IOException expected) {
        }
        assertEquals("hello", new String(java.nio.file.Files.readAllBytes(
                new File(android.os.Environment.getExternalStorageDirectory(), "pi/notes.txt").toPath())));
        // Assets are read as text; a missing asset gives null.
        assertTrue(FileUtils.readAssetFile(context, "seed/SeedData.xml").startsWith("<?xml"));
        assertNull(FileUtils.readAssetFile(context, "missing.txt"));
    }

    @Test
    public void imageUtilsResizeRotateAndCombineBitmaps() throws Exception {
        File file = new File(context.getCacheDir(), "photo.jpg");
        // A 40 by 20 JPEG is written first so the resize has a real file to work on.
        Bitmap wide = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wide.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is exactly 10 by 8, not scaled to keep the 2:1 shape.
        ImageUtils.resizeImageFile(file, 10, 8, 80);
        Bitmap resized = ImageUtils.readBitmapIn(file, null, null);
        assertEquals(10, resized.getWidth());
        assertEquals(8, resized.getHeight());

        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Tagging the file as rotated 90 degrees makes getImageRotation return 90 and readBitmapIn
        // turn the pixels upright, swapping 10 by 8 to 8 by 10.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertEquals(90, ImageUtils.getImageRotation(file));
        Bitmap upright = ImageUtils.readBitmapIn(file, null, null);
        assertEquals(8, upright.getWidth());
        assertEquals(10, upright.getHeight());

        // The result takes the larger width and the larger height of the two: max(4, 5) by max(6,
        // 2) gives 5 by 6.
        Bitmap combined = ImageUtils.combineBitmaps(Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888));
        assertEquals(5, combined.getWidth());
        assertEquals(6, combined.getHeight());
        // The first bitmap's size is kept, 4 by 6, even though the second is twice as large.
        Bitmap same = ImageUtils.combineBitmapToSameSize(Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888));
        assertEquals(4, same.getWidth());
        assertEquals(6, same.getHeight());
        assertTrue(ImageUtils.getPhotoPath(context, "me").endsWith("/me.jpg"));
    }

    @Test
    public void serializableBitmapSurvivesSerialization() throws Exception {
        // Bitmap is not Serializable, so the wrapper is written and read through object streams
        // and must rebuild a bitmap of the same 6 by 4 size.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableBitmap(bitmap));
        }

        SerializableBitmap read;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read = (SerializableBitmap) in.readObject();
        }

        assertEquals(6, read.getBitmap().getWidth());
        assertEquals(4, read.getBitmap().getHeight());
    }

    @Test
    public void captureMediaOffersBothChoicesAndTellsWhichOneCameBack() {
        Intent pick = IntentUtils.getPickGalleryImageIntent();
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The gallery pick is the chooser's main intent and the camera capture is offered as an
        // extra initial choice.
        Intent chooser = CaptureMediaUtils.getMediaChooserIntent("Choose", pick, capture);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(pick, chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(capture, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]);

        File destination = new File(context.getCacheDir(), "capture.jpg");
        List<Object> results = new ArrayList<>();
        // One Kotlin function serves as both callbacks, so only the value received is checked, not
        // which callback ran.
        kotlin.jvm.functions.Function1<Object, kotlin.Unit> record = result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        };
        // A null result is not handled and reaches neither callback, which leaves results empty.
        assertFalse(CaptureMediaUtils.onChooseMediaResult(null, destination, record::invoke, record::invoke));
        Uri picked = Uri.parse("content://media/1");
        // A result with data is taken as a pick, and its Uri is passed to a callback unchanged.
        assertTrue(CaptureMediaUtils.onChooseMediaResult(new Intent().setData(picked), destination, record::invoke, record::invoke));
        assertEquals(picked, results.get(0));
    }

    @Test
    public void intentUtilsBuildTheIntentsTheyNameAndSkipEmptyNumbers() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals("https://example.com", IntentUtils.getOpenBrowserIntent("https://example.com").getDataString());
        assertEquals("video/*", IntentUtils.getPickGalleryVideoIntent().getType());

        IntentUtils.dialPhone(activity, "2045550101");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        // An empty number and a three-digit number start no activity.
        IntentUtils.callPhone(activity, "");
        IntentUtils.sendSmsMessage(activity, "911", "short numbers are skipped");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A full number goes out as an smsto: URI.
        IntentUtils.sendSmsMessage(activity, "2045550101", "hi");
        assertEquals("smsto:2045550101", shadowOf(activity).getNextStartedActivity().getDataString());

        IntentUtils.openPlaystore(activity, "com.example");
        assertEquals("market://details?id=com.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // The text intent is wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        IntentUtils.shareText(context, "Ding free");
        Intent shared = shadowOf(context).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Ding free", shared.getStringExtra(Intent.EXTRA_TEXT));
        // The APK is handed out as a content URI under the app's FileProvider authority, with read
        // permission granted on the intent.
        IntentUtils.installApk(context, new File(context.getCacheDir(), "update.apk"));
        Intent install = shadowOf(context).getNextStartedActivity();
        assertEquals("content://com.dorrerex.dingfree.fileprovider/cache/update.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent granted = IntentUtils.grantPermissionsToFileProvider(activity, new Intent(), Uri.parse("content://x/1"), "label",
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        assertTrue((granted.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void systemSettingsReadWriteAndApplyBrightness() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Automatic brightness is turned off before a manual level is set.
        assertTrue(SystemSettingsUtils.setScreenBrightnessMode(activity, false));
        assertFalse(SystemSettingsUtils.isScreenBrightnessModeAuto(activity));

        assertTrue(SystemSettingsUtils.setScreenBrightnessAndApply(activity, 51));

        assertEquals(51, SystemSettingsUtils.getScreenBrightness(activity));
        // 51 on the 0 to 255 system scale is applied to the window as 51 / 255 = 0.2 on the 0 to 1
        // scale of screenBrightness.
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(SystemSettingsUtils.setScreenTimeout(activity, 60_000));
        assertEquals(60_000, SystemSettingsUtils.getScreenTimeout(activity));
        SystemSettingsUtils.setRingVolume(activity, 3);
        assertEquals(3, SystemSettingsUtils.getRingVolume(activity));
    }

    @Test
    public void appServiceBluetoothKeyboardAndSystemBarUtilsReportTheDevice() throws Exception {
        // One user app and one flagged FLAG_SYSTEM: getAllApps lists the first and leaves the
        // system app out.
        PackageInfo userApp = new PackageInfo();
        userApp.packageName = "com.example.user";
        userApp.applicationInfo = new ApplicationInfo();
        PackageInfo systemApp = new PackageInfo();
        systemApp.packageName = "com.example.system";
        systemApp.applicationInfo = new ApplicationInfo();
        systemApp.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(userApp);
        shadowOf(context.getPackageManager()).installPackage(systemApp);
        List<String> apps = new ArrayList<>();
        for (PackageInfo info : AppUtils.getAllApps(context)) {
            apps.add(info.packageName);
        }
        assertTrue(apps.contains("com.example.user"));
        assertFalse(apps.contains("com.example.system"));
        assertNotNull(AppUtils.getVersionCode(context));
        assertEquals(android.os.Build.VERSION.SDK_INT, AppUtils.getSDKVersion());

        // A faked running service: matching is by class name, and stopping a service that is not
        // running returns false.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, "com.example.SyncService");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(running));
        assertTrue(ServiceUtils.isServiceRunning(context, "com.example.SyncService"));
        assertFalse(ServiceUtils.isServiceRunning(context, "com.example.Other"));
        assertFalse(ServiceUtils.stopRunningService(context, "com.example.Missing"));

        // STATE_TURNING_ON already counts as open; STATE_OFF does not, and isBluetoothEnabled is
        // false as well.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_TURNING_ON);
        assertTrue(BluetoothUtils.isBluetoothOpen());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        assertFalse(BluetoothUtils.isBluetoothOpen());
        assertFalse(BluetoothUtils.isBluetoothEnabled(context));

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // hideKeyboard is only checked to run without throwing; the status bar color is then set
        // and made transparent on the window.
        KeyboardUtils.hideKeyboard(activity);
        SystemBarUtils.setSystemBarColor(activity, Color.BLUE);
        assertEquals(Color.BLUE, activity.getWindow().getStatusBarColor());
        SystemBarUtils.makeSystemBarTransparent(activity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
    }
}
