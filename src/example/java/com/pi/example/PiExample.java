/*
 * Runs as a Robolectric test so Android views can be built without a device. It drives a currency
 * text watcher one keystroke at a time, clicks a togglable button twice and formats two cent
 * amounts, printing each outcome instead of asserting it.
 */
package com.pi.example;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pi.general.CurrencyUtils;
import com.pi.general.textwatchers.UniversalCurrencyTextWatcher;
import com.pi.views.TogglableTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A short example of the com.pi library on its host: a currency text watcher, a togglable button
 * and a currency helper, each printing what it produced.
 */
@RunWith(RobolectricTestRunner.class)
public class PiExample {

    @Test
    public void run() {
        // setup() takes the activity through its creation lifecycle, so the views below get a
        // working Context.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        EditText amount = new EditText(activity);
        amount.addTextChangedListener(new UniversalCurrencyTextWatcher(amount, false));
        // Appending one digit at a time fires the watcher once per keystroke, so each printed line
        // shows the field after that keystroke.
        for (char digit : "123456".toCharArray()) {
            amount.append(String.valueOf(digit));
            System.out.println("Typed " + digit + ", the field shows " + amount.getText());
        }

        TogglableTextButton button = new TogglableTextButton(activity, null);
        button.setText("Remember");
        button.performClick();
        System.out.println("Button clicked once, selected: " + button.isSelected());
        button.performClick();
        System.out.println("Button clicked twice, selected: " + button.isSelected());

        System.out.println("123456 cents: " + CurrencyUtils.getFormattedValue(123456)
                + " or " + CurrencyUtils.centsToSmartStringDollars(50000) + " for 50000");
    }
}
