/*
 * Checks the UI helpers under Robolectric against a real AppCompatActivity: permission requests,
 * alert dialogs and a controller that shows one dialog fragment at a time, visibility animations
 * and view extensions, menu icon tinting, debounced clicks, and Rx helpers. Each test drives its
 * subject and then idles the main looper, sometimes for a set span, so that posted work and
 * animations finish before the asserts run. The debounce test resets a static field first, because
 * that field is shared by every listener instance. waitUntil polls for completions that arrive
 * only after real waiting.
 */
package com.pi.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.ColorStateList;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;

import com.pi.general.animation.AnimateColorUtil;
import com.pi.general.animation.AnimateViewVisibility;
import com.pi.general.design.MenuTintUtils;
import com.pi.rx.DisposableExtKt;
import com.pi.rx.ObservableExtKt;
import com.pi.rx.RxManagedAnimation;
import com.pi.rx.SingleExtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity and no permission or dialog state carries over.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void permissionRequesterChecksAndRequestsThroughItsActivity() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionRequester requester = new PermissionRequester(activity, permissions);
        // Robolectric grants no permissions by default, so the check fails until the grant further
        // down.
        assertFalse(requester.hasPermissions());

        requester.requestPermissions();

        // The shadow records the last requestPermissions call, so the request code and the exact
        // array can be checked without a system prompt.
        assertEquals(PermissionRequester.PERMISSIONS_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The result counts as granted only when every entry is granted: one grant passes, while a
        // grant plus a denial fails.
        assertTrue(requester.isOnRequestPermissionResultGranted(PermissionRequester.PERMISSIONS_REQUEST_CODE, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertFalse(requester.isOnRequestPermissionResultGranted(PermissionRequester.PERMISSIONS_REQUEST_CODE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // An empty results array, as delivered for a cancelled request, is not a grant.
        assertFalse(requester.isOnRequestPermissionResultGranted(PermissionRequester.PERMISSIONS_REQUEST_CODE, new int[0]));
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        assertTrue(requester.hasPermissions());

        requester.showRationalDialog("Location", "Needed");
        // Idle so the dialog is showing and its buttons exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle again so work posted by the click handler runs before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void dialogsShowTheirMessageAndTheControllerShowsOneAtATime() {
        // A one-element array lets the lambda count clicks, since captured locals must be
        // effectively final.
        int[] clicked = {0};
        DialogUtils.showMessageAlertDialog(activity, "Saved", (dialog, which) -> clicked[0]++);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saved", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        // Clicking the neutral button must reach the listener exactly once.
        message.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicked[0]);

        DialogController controller = new DialogController();
        SimpleDialogFragment first = SimpleDialogFragment.newInstance(false, false);
        // The message goes onto the fragment's builder before the fragment is shown.
        first.getDialogBuilder(activity).setMessage("First");
        SimpleDialogFragment second = new SimpleDialogFragment();
        second.getDialogBuilder(activity).setMessage("Second");
        controller.show(first, activity.getSupportFragmentManager(), "first");
        // This call comes while the first dialog is still being shown, so the controller does not
        // add it, as the null lookup below confirms.
        controller.show(second, activity.getSupportFragmentManager(), "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("first"));
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("second"));

        int[] dismissed = {0};
        // The listener is set after showing; the count of 1 shows that dismissing the dialog
        // reaches the fragment's listener.
        first.setOnDismissListener(dialog -> dismissed[0]++);
        first.getDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed[0]);
        // After the first dialog is dismissed, the controller accepts the same fragment that it
        // refused before.
        controller.show(second, activity.getSupportFragmentManager(), "second");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("second"));
    }

    @Test
    public void animationsAndViewExtensionsEndInTheVisibilityTheyName() {
        View view = new View(activity);
        // The view is attached to the window so that its animations run as they would on screen.
        activity.setContentView(view);
        ViewExtKt.hide(view);
        assertTrue(ViewExtKt.isGone(view));
        // With false, the view becomes INVISIBLE rather than GONE.
        ViewExtKt.toggleInvisibility(view, false);
        assertTrue(ViewExtKt.isInvisible(view));

        ViewExtKt.animateGone(view, 100);
        // The animated hide leaves the view visible while it fades, and sets GONE only at the end;
        // idling 200 ms covers the 100 ms duration.
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, view.getVisibility());
        AnimateViewVisibility.animateViewInvisible(view, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, view.getVisibility());
        ViewExtKt.animateVisible(view, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ViewExtKt.isVisible(view));
        // Alpha returns to full, so the earlier fades do not leave the view transparent.
        assertEquals(1f, view.getAlpha(), 0f);

        // Steps 0 and 1 return the two end colours exactly.
        assertEquals(Color.RED, AnimateColorUtil.getColorAtStep(Color.RED, Color.BLUE, 0f));
        assertEquals(Color.BLUE, AnimateColorUtil.getColorAtStep(Color.RED, Color.BLUE, 1f));
        // Halfway in hue from red (0) to blue (240) is green (120).
        assertEquals(Color.GREEN, AnimateColorUtil.getColorAtStep(Color.RED, Color.BLUE, 0.5f));

        TextView label = new TextView(activity);
        label.setText("");
        // The text is blank, only a space, so the label is hidden, and with the flag true it
        // becomes INVISIBLE.
        TextViewExtKt.setTextOrHide(label, " ", true);
        assertEquals(View.INVISIBLE, label.getVisibility());
        TextViewExtKt.setTextOrHide(label, "Ding", false);
        assertEquals("Ding", label.getText().toString());

        TextSwitcher switcher = new TextSwitcher(activity);
        // A TextSwitcher switches between two child TextViews; while both are empty, it counts as
        // blank.
        switcher.addView(new TextView(activity));
        switcher.addView(new TextView(activity));
        assertTrue(TextSwitcherExtKt.isNullOrBlank(switcher));
        TextSwitcherExtKt.switchText(switcher, "Free", false);
        // getText reads back the text that switchText put in place.
        assertEquals("Free", TextSwitcherExtKt.getText(switcher).toString());
    }

    @Test
    public void menuTintTintsEveryIcon() {
        Menu menu = new MenuBuilder(activity);
        ColorStateList[] tints = new ColorStateList[1];
        // The anonymous drawable captures the tint list passed to setTintList, showing what
        // tintAllIcons applied.
        menu.add("Search").setIcon(new ColorDrawable(Color.WHITE) {
            @Override
            public void setTintList(ColorStateList tint) {
                tints[0] = tint;
                super.setTintList(tint);
            }
        });
        // An item with a null icon is included, so tinting has to cope with menu items that have
        // no icon.
        menu.add("No icon");

        MenuTintUtils.tintAllIcons(menu, Color.RED);

        assertEquals(Color.RED, tints[0].getDefaultColor());
    }

    @Test
    public void debouncedClicksDropRepeatsWithinTheInterval() {
        View first = new View(activity);
        View second = new View(activity);
        List<View> clicks = new ArrayList<>();
        // nextClickAllowedAfter is static and shared by every DebouncedOnClickListener, so it is
        // reset to keep earlier clicks from blocking this test.
        DebouncedOnClickListener.nextClickAllowedAfter = 0;
        ViewExtKt.setOnDebouncedClickListener(first, 1000, clicked -> {
            clicks.add(clicked);
            return Unit.INSTANCE;
        });
        second.setOnClickListener(new DebouncedOnClickListener(1000) {
            @Override
            public void onDebouncedClick(View clickedView) {
                clicks.add(clickedView);
            }
        });

        first.performClick();
        first.performClick();
        second.performClick();

        // Only the first click counts: the repeat on the same view and the click on a different
        // view both fall inside the shared 1000 ms window.
        assertEquals(1, clicks.size());
        DebouncedOnClickListener.nextClickAllowedAfter = 0;
        // The shared gate is reset and both clocks move past the 1000 ms interval, so the next
        // click is accepted.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1001);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        first.performClick();
        assertEquals(2, clicks.size());
    }

    @Test
    public void rxHelpersTrackDisposablesAndReportOnlyUnsuccessfulEnds() {
        CompositeDisposable composite = new CompositeDisposable();
        // disposeWith adds the subscription to the composite and returns it, so clearing the
        // composite disposes it.
        Disposable disposable = DisposableExtKt.disposeWith(Observable.never().subscribe(), composite);
        assertEquals(1, composite.size());
        composite.clear();
        assertTrue(disposable.isDisposed());

        int[] unsuccessful = {0};
        // Observable.just completes normally, so it does not count as an unsuccessful end.
        ObservableExtKt.doOnUnsuccessful(Observable.just(1), () -> {
            unsuccessful[0]++;
            return Unit.INSTANCE;
        }).subscribe();
        SingleExtKt.doOnUnsuccessful(Single.error(new RuntimeException()), () -> {
            unsuccessful[0]++;
            return Unit.INSTANCE;
        }).subscribe(value -> { }, error -> { });
        ObservableExtKt.doOnUnsuccessful(Observable.never(), () -> {
            unsuccessful[0]++;
            // Disposing before any terminal event counts as unsuccessful, which gives 2 in total
            // with the Single's error.
            return Unit.INSTANCE;
        }).subscribe().dispose();
        assertEquals(2, unsuccessful[0]);

        View view = new View(activity);
        boolean[] completed = {false};
        // The second animation changes nothing, so the combined completion depends on the
        // animation time alone.
        RxManagedAnimation.Coordinator.animateTogether(new RxManagedAnimation(view).setVisibility(View.GONE).build(),
                new RxManagedAnimation(view).build()).subscribe(() -> completed[0] = true);
        // The visibility is set at once; completion waits out the animation time on the main thread.
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(completed[0]);
        waitUntil(() -> completed[0]);
    }

    /**
     * Polls for up to 5 seconds of wall time, idling the main looper and sleeping 10 ms each
     * round; the final assert fails the test if the deadline passes first.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
