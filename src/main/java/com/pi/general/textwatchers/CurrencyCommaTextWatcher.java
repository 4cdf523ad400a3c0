package com.pi.general.textwatchers;

import android.widget.EditText;

import com.pi.general.adapters.TextWatcherAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.ReplaceWith;

/**
 * A {@link android.text.TextWatcher} that can be used to automatically insert currency symbols. It's
 * important to be aware of the following issues and limitations: <p> Issues, both involving
 * AmountEditText.setText("0") while the view already contains "0": * Double "0" can not be entered.
 * amount.setText("0") is nullified by the TextWatcher, therefore amount.getText().toString().equals
 * ("0") is false. * A TextChange event is sent even though amount.getText().toString().equals
 * ("0")) is true. </p> <p> Limitations: * Minimum price is $0.00 *
 * Value can not be changed asynchronously. Values can only be altered via the Views UI </p>
 */
@kotlin.Deprecated(message = "Deprecated in favour of UniversalCurrencyTextWatcher, which can handle more issues", replaceWith = @ReplaceWith(expression = "UniversalCurrencyTextWatcher(editText)", imports = {"com.pi.general.textwatchers.UniversalCurrencyTextWatcher"}))
public class CurrencyCommaTextWatcher extends TextWatcherAdapter {
    // Keeps the amount as whole cents, with each typed digit shifting the value left.
    private static final String CURRENCY = "$";
    private static final double CENTS_PER_DOLLAR = 100.0;
    // Display caps at this value, 100 million dollars; the stored cents are not capped.
    private static final double MAXIMUM_CENTS = 10000000000.0;
    private final EditText editText;
    private long cents;

    public CurrencyCommaTextWatcher(EditText editText) {
        this.editText = editText;
        cents = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removing the listener while rewriting the text prevents this callback from re-entering
        // itself.
        editText.removeTextChangedListener(this);

        String stripped = stripFormatting(s.toString());

        // A longer stripped text means a digit was appended; the last character is taken as that
        // digit, e.g. 123 cents plus typed 4 becomes 1234, shown as $12.34. An emptied field at
        // zero stays zero.
        if (s.length() > 0 && (cents == 0 || stripped.length() > Long.toString(cents).length())) {
            cents *= 10;
            // A non-digit last character throws NumberFormatException.
            cents += Integer.parseInt(s.charAt(s.length() - 1) + "");
        } else if (cents != 0 && stripped.length() < Long.toString(cents).length()) {
            // A shorter text means a deletion, which drops the last cent digit, e.g. 1234 becomes
            // 123.
            cents /= 10;
        }

        String formattedCents = getFormattedCents();
        editText.setText(formattedCents);
        // The caret is forced to the end, so edits are only meaningful as appends or backspaces.
        editText.setSelection(formattedCents.length());

        editText.addTextChangedListener(this);
    }

    protected String getFormattedCents(long cents) {
        // Groups thousands with commas and always shows two decimals in any locale, e.g. 123456
        // cents formats as 1,234.56.
        DecimalFormat formatter = new DecimalFormat("###,###,##0.00", DecimalFormatSymbols.getInstance(Locale.CANADA));
        String formattedDollars = ((double) cents) > MAXIMUM_CENTS ? formatter.format(MAXIMUM_CENTS / CENTS_PER_DOLLAR) : formatter.format((double) cents / CENTS_PER_DOLLAR);
        return String.format(Locale.CANADA, "%s" + "%s", CURRENCY, formattedDollars);
    }

    protected String getFormattedCents() {
        return getFormattedCents(cents);
    }

    private String stripFormatting(String formattedCents) {
        formattedCents = formattedCents.replaceAll("\\" + CURRENCY, "");
        formattedCents = formattedCents.replaceAll("\\.", "");
        formattedCents = formattedCents.replaceAll(",", "");
        // Leading zeros are removed so the length compares with the digit count of cents.
        while (formattedCents.length() > 0 && formattedCents.charAt(0) == '0') {
            formattedCents = formattedCents.substring(1, formattedCents.length());
        }
        return formattedCents;
    }

    public long getAmountCents() {
        return cents;
    }
}
