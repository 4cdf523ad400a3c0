/*
 * Checks text watchers that rewrite an EditText as it changes: cents-shifting and grouped
 * currency, locale-aware currency, fixed decimal formats, phone formatting, feet-and-inches
 * height, a fixed prefix, clearing errors, enabling views on a condition, and a delayed search
 * listener. Input goes through type(), which inserts one character at a time at the current
 * cursor, so each watcher sees single-character edits and the cursor position it left behind.
 * Tests that change the default Locale restore it in finally, so later tests run in the original
 * locale.
 */
package com.pi.general.textwatchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.pi.general.DelayedQueryTextListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class TextWatchersTest {

    /**
     * Each test gets a new EditText, because JUnit creates a new instance per method; the
     * application context is enough for a plain EditText.
     */
    private final EditText editText = new EditText(RuntimeEnvironment.getApplication());

    @Test
    public void currencyWatchersShiftEachTypedDigitIntoTheCents() {
        CurrencyTextWatcher plain = new CurrencyTextWatcher(editText);
        editText.addTextChangedListener(plain);
        // Each digit shifts in from the right as cents, so typing "123456" gives 1234 dollars 56
        // cents.
        type("123456");
        assertEquals("$1234.56", text());
        assertEquals(123456, plain.getAmountCents());
        // Backspace drops the last digit and shifts back: 123456 becomes 12345, shown as $123.45.
        backspace();
        assertEquals("$123.45", text());
        EditText zero = new EditText(RuntimeEnvironment.getApplication());
        zero.addTextChangedListener(new CurrencyTextWatcher(zero));
        // Empty text is shown as $0.00, both after setText("") and after clearing.
        zero.setText("");
        assertEquals("$0.00", zero.getText().toString());
        zero.getText().clear();
        assertEquals("$0.00", zero.getText().toString());

        EditText comma = new EditText(RuntimeEnvironment.getApplication());
        CurrencyCommaTextWatcher commaWatcher = new CurrencyCommaTextWatcher(comma);
        comma.addTextChangedListener(commaWatcher);
        // The comma watcher groups thousands: 1234567 cents shows as $12,345.67.
        type(comma, "1234567");
        assertEquals("$12,345.67", comma.getText().toString());
        assertEquals(1234567, commaWatcher.getAmountCents());
        EditText commaZero = new EditText(RuntimeEnvironment.getApplication());
        commaZero.addTextChangedListener(new CurrencyCommaTextWatcher(commaZero));
        commaZero.setText("");
        commaZero.getText().clear();
        assertEquals("$0.00", commaZero.getText().toString());

        EditText universal = new EditText(RuntimeEnvironment.getApplication());
        universal.addTextChangedListener(new UniversalCurrencyTextWatcher(universal, false));
        type(universal, "123456");
        assertEquals("$1,234.56", universal.getText().toString());
        // The cursor stays at the end after reformatting, so the next digit is appended.
        assertEquals(universal.length() , universal.getSelectionEnd());
    }

    @Test
    public void commaWatcherShowsAtMostOneHundredMillionDollarsAndUniversalKeepsDigitsTheCurrencyCannotShow() {
        CurrencyCommaTextWatcher comma = new CurrencyCommaTextWatcher(editText);
        editText.addTextChangedListener(comma);
        // Eleven digits are 12345678901 cents, about 123 million dollars, which is why the amount
        // is a long.
        type("12345678901");
        assertEquals("$100,000,000.00", text());
        // The display is capped at $100,000,000.00, but getAmountCents keeps the full typed
        // amount.
        assertEquals(12345678901L, comma.getAmountCents());

        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            EditText euro = new EditText(RuntimeEnvironment.getApplication());
            CurrencyCommaTextWatcher grouped = new CurrencyCommaTextWatcher(euro);
            euro.addTextChangedListener(grouped);
            type(euro, "1234567");
            // Under a French default locale the comma watcher still uses a comma for grouping and
            // a dot for decimals.
            assertEquals("$12,345.67", euro.getText().toString());
            assertEquals(1234567, grouped.getAmountCents());
        } finally {
            Locale.setDefault(locale);
        }
        Locale.setDefault(Locale.JAPAN);
        try {
            EditText yen = new EditText(RuntimeEnvironment.getApplication());
            // With the Japanese default locale, the universal watcher formats in yen, which has no
            // minor unit.
            yen.addTextChangedListener(new UniversalCurrencyTextWatcher(yen, false));
            yen.append("5");
            // 5 cents rounds to no yen; without rounding the previous amount stays.
            assertEquals("￥0", yen.getText().toString());
            EditText rounding = new EditText(RuntimeEnvironment.getApplication());
            rounding.addTextChangedListener(new UniversalCurrencyTextWatcher(rounding, true));
            // With rounding on, 12345 is read as cents, 123.45, which rounds to ￥123.
            rounding.setText("12345");
            assertEquals("￥123", rounding.getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void decimalWatcherKeepsTheTextInTheFormat() {
        editText.addTextChangedListener(new DecimalTextWatcher(editText, new DecimalFormat("0.00")));
        type("12.5");
        // The format pads "12.5" to "12.50".
        assertEquals("12.50", text());
        // The cursor sits before the padding zero, so the 7 lands there and "12.5" plus "7"
        // reformats to "12.57".
        type("7");
        assertEquals("12.57", text());
        // Deleting the "2" of "12.57" gives "1.57", and the cursor stays where the deletion
        // happened.
        editText.getText().delete(1, 2);
        assertEquals("1.57", text());
        assertEquals(1, editText.getSelectionEnd());
    }

    @Test
    public void decimalWatcherRejectsAMarkTheFormatCannotShowAndClearsWhenTheMarkIsDeleted() {
        editText.addTextChangedListener(new DecimalTextWatcher(editText, new DecimalFormat("0")));
        type("12.");
        // Format "0" shows no fraction, so the typed dot is dropped.
        assertEquals("12", text());

        EditText fractions = new EditText(RuntimeEnvironment.getApplication());
        fractions.addTextChangedListener(new DecimalTextWatcher(fractions, new DecimalFormat("0.0")));
        fractions.append("3");
        // A comma is taken as the decimal mark; "3," becomes "3.0" in the format's own mark.
        fractions.append(",");
        assertEquals("3.0", fractions.getText().toString());
        // Deleting the mark clears the field rather than leaving "30".
        fractions.getText().delete(1, 2);
        assertEquals("", fractions.getText().toString());
    }

    @Test
    public void phoneWatcherFormatsTheDigitsAndKeepsTheCursorAfterThem() {
        // The formatter puts the first three digits in parentheses once there are more than three
        // digits.
        editText.addTextChangedListener(new CustomPhoneTextWatcher(editText, digits ->
                digits.length() > 3 ? "(" + digits.substring(0, 3) + ") " + digits.substring(3) : digits));
        type("5551234");
        assertEquals("(555) 1234", text());
        // "(555) 1234" is 10 characters long, so the cursor ends after the last digit.
        assertEquals(10, editText.getSelectionEnd());
    }

    @Test
    public void heightWatcherWritesFeetAndInchesUpToElevenInches() {
        editText.addTextChangedListener(new ImperialHeightTextWatcher(editText));
        type("5");
        // A single digit is taken as feet and gets the feet mark.
        assertEquals("5'", text());
        type("13");
        // Inches are capped at 11, so typing 1 then 3 gives 11 inches.
        assertEquals("5'11\"", text());
        type("9");
        // At the cap, a further digit is ignored.
        assertEquals("5'11\"", text());
        // Deleting the inch mark takes the digit before it too.
        backspace();
        assertEquals("5'1\"", text());
    }

    @Test
    public void prefixWatcherPutsTheRemovedPrefixBack() {
        // The prefix is set before the watcher is attached, so that setText is not processed; the
        // cursor then goes after the prefix.
        editText.setText("+1 ");
        editText.addTextChangedListener(new PrefixTextWatcher(editText, "+1 "));
        editText.setSelection(3);
        type("55");
        assertEquals("+1 55", text());
        // Deleting part of the prefix resets the text to just the prefix, with the cursor after
        // it.
        editText.getText().delete(0, 2);
        assertEquals("+1 ", text());
        assertEquals(3, editText.getSelectionEnd());
    }

    @Test
    public void clearErrorWatcherClearsTheErrorOnEdit() {
        editText.addTextChangedListener(new ClearErrorTextWatcher(editText));
        // The error is set first; any later edit must clear it.
        editText.setError("Required");
        type("a");
        assertNull(editText.getError());
    }

    @Test
    public void enableOnConditionWatcherEnablesTheTargetsWhileTheConditionHolds() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        // The condition is checked again on each change and sets both views together.
        editText.addTextChangedListener(new EnableOnConditionTextWatcher(new View[]{first, second}, () -> editText.length() >= 3));
        type("ab");
        assertFalse(first.isEnabled() || second.isEnabled());
        type("c");
        assertTrue(first.isEnabled() && second.isEnabled());
    }

    @Test
    public void delayedQueryListenerSearchesOnceAfterTheDelayAndAtOnceOnSubmit() {
        // An activity supplies the themed context that SearchView needs.
        SearchView searchView = new SearchView(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
        List<String> searches = new ArrayList<>();
        searchView.setOnQueryTextListener(new DelayedQueryTextListener(searchView, 300, query -> {
            searches.add(query);
            return Unit.INSTANCE;
        }));
        searchView.setQuery("a", false);
        searchView.setQuery("ab", false);
        // Two quick changes restart the 300 ms delay; nothing fires at 299 ms, then one search
        // runs with the latest query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(searches.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("ab"), searches);

        searchView.setQuery("", false);
        // Submitting searches "abc" at once and replaces the pending empty-query search, so only
        // "abc" is added.
        searchView.setQuery("abc", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(java.util.Arrays.asList("ab", "abc"), searches);
        searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clearing the query on its own reports null after the delay.
        assertEquals(java.util.Arrays.asList("ab", "abc", null), searches);
    }

    private void type(String characters) {
        type(editText, characters);
    }

    /**
     * Each character is inserted at the current cursor, so the text reflects where the previous
     * watcher pass left it.
     */
    private static void type(EditText target, String characters) {
        for (char character : characters.toCharArray()) {
            target.getText().insert(target.getSelectionEnd(), String.valueOf(character));
        }
    }

    private void backspace() {
        // Deletes the character before the cursor; the cursor must not be at 0.
        int end = editText.getSelectionEnd();
        editText.getText().delete(end - 1, end);
    }

    private String text() {
        return editText.getText().toString();
    }
}
