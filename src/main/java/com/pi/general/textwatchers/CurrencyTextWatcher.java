package com.pi.general.textwatchers;

import android.widget.EditText;

import com.pi.general.adapters.TextWatcherAdapter;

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
public class CurrencyTextWatcher extends TextWatcherAdapter {
    // Same digit-shifting scheme as the comma variant but with int cents and no grouping or
    // display cap.
    private static final String CURRENCY = "$";
    private static final float CENTS_PER_DOLLAR = 100.0f;
    private final EditText editText;
    private int cents;

    public CurrencyTextWatcher(EditText editText) {
        this.editText = editText;
        this.cents = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.removeTextChangedListener(this);

        String stripped = stripFormatting(s.toString());

        // Appending grows cents by a factor of ten, so int overflow wraps past about 21 million
        // dollars.
        if (s.length() > 0 && (cents == 0 || stripped.length() > Integer.toString(cents).length())) {
            cents *= 10;
            cents += Integer.parseInt(s.charAt(s.length() - 1) + "");
        } else if (cents != 0 && stripped.length() < Integer.toString(cents).length()) {
            cents /= 10;
        }

        String formattedCents = getFormattedCents();
        editText.setText(formattedCents);
        editText.setSelection(formattedCents.length());

        editText.addTextChangedListener(this);
    }

    private String getFormattedCents() {
        // Float division can round large amounts in the displayed cents.
        return String.format(Locale.CANADA, "%s" + "%.2f", CURRENCY, (float) cents / CENTS_PER_DOLLAR);
    }

    private String stripFormatting(String formattedCents) {
        formattedCents = formattedCents.replaceAll("\\" + CURRENCY, "");
        formattedCents = formattedCents.replaceAll("\\.", "");
        while (formattedCents.length() > 0 && formattedCents.charAt(0) == '0') {
            formattedCents = formattedCents.substring(1, formattedCents.length());
        }
        return formattedCents;
    }

    // Sets the value programmatically without triggering the digit-shift logic.
    public void setAmount(int cents) {
        this.cents = cents;
        editText.removeTextChangedListener(this);
        editText.setText(getFormattedCents());
        editText.addTextChangedListener(this);
    }

    public int getAmountCents() {
        return cents;
    }
}
