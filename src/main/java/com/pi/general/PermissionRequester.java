package com.pi.general;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;

/**
 * A class that allows us to check for, display rationals for, and request permissions
 * if required
 *
 * Primary usable with Fragments, but extended to allow running with Activities
 *
 * @deprecated direct usage of this class is deprecated.
 */
@Deprecated
public class PermissionRequester {

    public static final int PERMISSIONS_REQUEST_CODE = 2182;
    public static final int RETURN_FROM_SETTINGS = 42;

    private final List<String> permissions;

    //fragment is null when the requester is instantiated with an activity
    private final FragmentActivity activity;
    /**
     * Set only by the Fragment constructors; null selects the Activity paths below.
     */
    private Fragment fragment;

    private String rationale;
    private boolean allowPermissionDialogs;

    public PermissionRequester(@NonNull Fragment fragment,
                               @NonNull String[] permissions,
                               boolean allowPermissionDialogs) {
        this.fragment = fragment;
        this.permissions = Arrays.asList(permissions);
        // The fragment must already be attached, or activity is null and later calls fail.
        this.activity = fragment.getActivity();
        this.allowPermissionDialogs = allowPermissionDialogs;
    }

    public PermissionRequester(@NonNull Fragment fragment,
                               @NonNull String[] permissions) {
        this(fragment, permissions, true);
    }

    public PermissionRequester(@NonNull AppCompatActivity activity,
                               @NonNull String[] permissions,
                               boolean allowPermissionDialogs) {
        this.activity = activity;
        this.permissions = Arrays.asList(permissions);
        this.allowPermissionDialogs = allowPermissionDialogs;
    }
    public PermissionRequester(@NonNull AppCompatActivity activity,
                               @NonNull String[] permissions) {
        this(activity, permissions, true);
    }

    public void onClickSystemSettings(@NonNull Context context) {
        try {
            Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).packageName));
            // The result comes back to the activity's onActivityResult with RETURN_FROM_SETTINGS,
            // even when the requester was built from a fragment.
            activity.startActivityForResult(i, RETURN_FROM_SETTINGS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prompts the user with the rationale (text) for permission
     * Generally, this method should be called if the user has denied the permission
     * at some point in the past (or has selected "Never ask again")
     *
     * Pressing OK requests the permissions again
     */
    public void showRationalDialog(@NonNull String title, @NonNull String message) {
        final SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
        simpleDialogFragment.getDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions());
        // Shown through the activity's fragment manager in both modes; OK leads to
        // requestPermissions again.
        simpleDialogFragment.show(activity.getSupportFragmentManager(), "PERMISSION_DIALOG");
    }

    /**
     * Determines if all permissions are granted for the context that this object
     * was instantiated with
     */
    public boolean hasPermissions() {
        // An empty permission list counts as granted.
        return Stream.of(permissions).allMatch(permission ->
                ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Determines if the user has denied permission in the past
     */
    public boolean shouldShowPermissionRationales() {
        if (fragment != null) {
            // The fragment and activity forms are kept apart so that the rationale check and the
            // request go through the same owner that receives the result.
            return Stream.of(permissions).anyMatch(permission ->
                    fragment.shouldShowRequestPermissionRationale(permission));
        } else {
            return Stream.of(permissions).anyMatch(permission ->
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
        }
    }

    /**
     * See if shouldShowPermissionRationales() returns true, and if so, show the rationales
     * to the user
     */
    public void showPermissionRationalesIfRequired(@NonNull String title,
                                                   @NonNull String message) {
        if (shouldShowPermissionRationales())
            showRationalDialog(title, message);
    }

    /**
     * Call this method from onRequestPermissionsResult().
     *
     * Will return true if all specified permissions are granted in the result,
     * or if the platform is older than Android M
     *
     * @return True if all permissions are granted
     */
    public boolean isOnRequestPermissionResultGranted(int requestCode, int[] grantResults) {
        // requestCode is not checked, so callers must filter for PERMISSIONS_REQUEST_CODE
        // themselves. An empty grantResults array, as happens when a request is cancelled, returns
        // false here.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || grantResults.length > 0 && areAllGrantResultsGranted(grantResults);
    }

    /**
     * Determines and returns whether or not all of the grant results were
     * granted, or not
     */
    private boolean areAllGrantResultsGranted(int[] grantResults) {
        return Stream.of(Arrays.asList(ArrayUtils.convertToIntegerArray(grantResults)))
                .allMatch(grantResult -> grantResult == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * If a requester was instantiated with a fragment, then the permissions
     * will be requested through that fragment, otherwise, it will be requested
     * as though the requester was constructed with an Activity
     */
    public void requestPermissions() {
        if (fragment != null) {
            // Requesting through the fragment sends the result to the fragment's
            // onRequestPermissionsResult rather than the activity's.
            fragment.requestPermissions(permissions.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]),
                    PERMISSIONS_REQUEST_CODE);
        }
    }
}
