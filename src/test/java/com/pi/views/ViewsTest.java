/*
 * Robolectric tests for the app's custom views and one debug module, each building a view in code,
 * driving it through public calls such as measure, layout, draw, click, key events or inflated
 * attribute sets, then checking colours, sizes, gravity, filters or visibility. JUnit creates a
 * new instance of the class per test, so each test gets its own activity from the field
 * initializer. The one piece of static state, Canvas's compatibility version, is set and restored
 * inside a single test.
 */
package com.pi.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * setup() takes the activity through create, start and resume, so views built from it have a
     * live context and window to attach to.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void outlineTextViewDrawsItsOutlineAndKeepsItsTextColour() {
        OutlineTextView view = new OutlineTextView(activity, null);
        view.setText("Ding");
        view.setTextColor(Color.WHITE);
        view.setOutlineColour(activity, android.R.color.holo_red_dark);
        // Both specs are 0, which is UNSPECIFIED mode, so the view takes its natural text size;
        // the layout that follows gives it the non-zero width and height that Bitmap.createBitmap
        // needs.
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));

        assertEquals(Color.WHITE, view.getCurrentTextColor());
        // After drawing, the text colour must still be white and the paint's style FILL, so any
        // outline pass has to restore both.
        assertEquals(android.graphics.Paint.Style.FILL, view.getPaint().getStyle());
    }

    @Test
    public void verticalTextViewTakesItsSizeTurnedAndReadsBottomUpWithBottomGravity() {
        VerticalTextView topDown = new VerticalTextView(activity, null);
        TextView flat = new TextView(activity);
        // Both views get the same text and the same AT_MOST 1000 limits, so their measured sizes
        // can be compared with width and height swapped.
        for (TextView view : new TextView[]{topDown, flat}) {
            view.setText("A long vertical label");
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        }
        assertEquals(flat.getMeasuredWidth(), topDown.getMeasuredHeight());
        assertEquals(flat.getMeasuredHeight(), topDown.getMeasuredWidth());
        assertTrue(topDown.topDown);

        // Declaring bottom gravity is expected to turn the reading direction bottom-up, while the
        // vertical gravity the view reports comes back as TOP.
        AttributeSet bottom = Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, "bottom").build();
        VerticalTextView bottomUp = new VerticalTextView(activity, bottom);
        assertFalse(bottomUp.topDown);
        assertEquals(android.view.Gravity.TOP, bottomUp.getGravity() & android.view.Gravity.VERTICAL_GRAVITY_MASK);

        // A device holds canvases to the app's target SDK, which Robolectric leaves unset.
        ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion",
                ReflectionHelpers.ClassParameter.from(int.class, activity.getApplicationInfo().targetSdkVersion));
        // The finally block puts the static version back to 0 even if layout or draw throws, so
        // the setting cannot leak into other tests.
        try {
            topDown.layout(0, 0, topDown.getMeasuredWidth(), topDown.getMeasuredHeight());
            topDown.draw(new Canvas(Bitmap.createBitmap(topDown.getMeasuredWidth(), topDown.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        } finally {
            ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ReflectionHelpers.ClassParameter.from(int.class, 0));
        }
    }

    @Test
    public void tintableImageViewTintsForItsState() {
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tiv_tint, "@android:color/primary_text_light").build();
        TintableImageView view = new TintableImageView(activity, attributes);
        view.setImageDrawable(new ColorDrawable(Color.GRAY));
        // A state-list tint leaves no filter while the view is in its default state; disabling it
        // below changes its drawable state.
        assertNull(view.getColorFilter());

        view.setEnabled(false);

        assertNotNull(view.getColorFilter());
        // A tint given as one plain colour is expected to produce a filter once the view is
        // attached to the activity's content.
        TintableImageView plain = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tiv_tint, "#ff0000").build());
        plain.setImageDrawable(new ColorDrawable(Color.GRAY));
        activity.addContentView(plain, new FrameLayout.LayoutParams(10, 10));
        assertNotNull(plain.getColorFilter());
    }

    @Test
    public void togglableTextButtonTogglesItsStyleBeforeCallingItsListener() {
        TogglableTextButton button = new TogglableTextButton(activity, null);
        // A one-element array lets the lambda record a value, since captured locals must be
        // effectively final.
        boolean[] selectedWhenCalled = {false};
        button.setOnClickListener(view -> selectedWhenCalled[0] = button.isSelected());
        assertFalse(button.isSelected());
        assertEquals(Color.BLACK, button.getCurrentTextColor());

        button.performClick();

        // The listener saw the button already selected, which proves the toggle runs before the
        // listener.
        assertTrue(selectedWhenCalled[0]);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        ColorDrawable selected = new ColorDrawable(Color.RED);
        // The assertions treat the arguments as selected background, another background, selected
        // text colour, then unselected text colour.
        button.setStyle(selected, new ColorDrawable(Color.BLUE), Color.YELLOW, Color.GREEN);
        button.setIsSelected(true);
        assertSame(selected, button.getBackground());
        assertEquals(Color.YELLOW, button.getCurrentTextColor());
        button.performClick();
        assertEquals(Color.GREEN, button.getCurrentTextColor());
    }

    @Test
    public void dynamicTextViewShrinksItsTextOnNarrowScreens() {
        AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "20sp").build();
        int width = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = activity.getResources().getDisplayMetrics().scaledDensity;
        // Mirrors the expected scaling: a 320px screen gives 320/720 ≈ 0.44, below 0.5, so the
        // scale is 320/400 = 0.8; 480px gives ≈ 0.67; 1080px gives 1.5, capped at 1.
        float scale = width / 720f < 0.5f ? width / 400f : Math.min(1f, width / 720f);

        DynamicTextView view = new DynamicTextView(activity, attributes);

        assertEquals(20 * scale * density, view.getTextSize(), 0.01f);
        // setTextSize(float) takes sp, so 40 is scaled the same way as the 20sp attribute.
        view.setTextSize(40f);
        assertEquals(40 * scale * density, view.getTextSize(), 0.01f);
        AttributeSet dimension = Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, "@android:dimen/app_icon_size").build();
        // A dimension reference is expected to resolve to 48 units before the same scale and
        // density apply.
        assertEquals(48 * scale * density, new DynamicTextView(activity, dimension).getTextSize(), 0.01f);
    }

    @Test
    public void keyboardAlwaysVisibleEditTextReportsTheBackKeyAndLetsItThrough() {
        KeyboardAlwaysVisibleEditText editText = new KeyboardAlwaysVisibleEditText(activity, Robolectric.buildAttributeSet().build());
        int[] dismissed = {0};
        editText.setKeyboardListener(() -> dismissed[0]++);

        // Back reports a dismissal but returns false so the key still reaches normal handling;
        // Enter returns false without counting, which leaves exactly one dismissal.
        assertFalse(editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(editText.onKeyPreIme(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals(1, dismissed[0]);
        // Only checks that opening the keyboard on an unattached field does not throw.
        editText.openKeyboard(activity);
    }

    @Test
    public void extraBuildInfoModuleShowsTheBuildAndHidesAMissingServer() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);

        View withServer = new ExtraBuildInfoDebugModule("main", "abc123", "http://127.0.0.1/").onCreateView(inflater, parent);
        // The two-argument constructor gives no server address, so both server rows are expected
        // to be GONE.
        View withoutServer = new ExtraBuildInfoDebugModule("main", "abc123").onCreateView(inflater, parent);

        assertEquals("main", ((TextView) withServer.findViewById(R.id.mod_tv_branch_value)).getText().toString());
        assertEquals("abc123", ((TextView) withServer.findViewById(R.id.mod_tv_commit_value)).getText().toString());
        assertEquals("http://127.0.0.1/", ((TextView) withServer.findViewById(R.id.mod_tv_server_value)).getText().toString());
        assertEquals(View.GONE, withoutServer.findViewById(R.id.mod_tv_server_title).getVisibility());
        assertEquals(View.GONE, withoutServer.findViewById(R.id.mod_tv_server_value).getVisibility());
    }
}
