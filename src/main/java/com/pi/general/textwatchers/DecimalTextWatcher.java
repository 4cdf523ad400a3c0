/*
 * Keeps an EditText's decimal entry in the shape of a given DecimalFormat as the user types.
 * beforeTextChanged records the text and cursor before each edit. onTextChanged compares the new
 * text with that record to tell apart a deleted mark, a rejected fraction, a leading-zero edit and
 * an ordinary edit, then rewrites the text and cursor. The recorded fields hold only between those
 * two callbacks, and the listener detaches itself while rewriting so its own setText calls do not
 * re-enter it.
 */
package com.pi.general.textwatchers;

import android.widget.EditText;

import com.pi.general.StringUtils;
import com.pi.general.adapters.TextWatcherAdapter;

import java.text.DecimalFormat;

public class DecimalTextWatcher extends TextWatcherAdapter {
    private final EditText editText;
    private final DecimalFormat decimalFormat;
    String originalString;
    int originalSelection;

    public DecimalTextWatcher(EditText editText, DecimalFormat decimalFormat) {
        this.editText = editText;
        this.decimalFormat = decimalFormat;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        originalString = s.toString();
        originalSelection = editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.removeTextChangedListener(this);

        String newString = s.toString();
        // Deleting the decimal mark clears the whole field.
        if (wasDecimalMarkDeleted(newString)) {
            handleDecimalMarkDeleted();
        } else if (newString.contains(".") || newString.contains(",")) {
            // A format with no fraction digits rejects any mark by restoring the recorded text and
            // cursor.
            if (!doesFormatterAllowFractions()) {
                editText.setText(originalString);
                editText.setSelection(originalSelection);
            } else {
                char decimalMark = '.';
                // A comma is the mark when one is present, and dots are then dropped as grouping,
                // so 1.234,5 becomes 1234,5 before parsing.
                if (newString.contains(",")) {
                    decimalMark = ',';
                    newString = newString.replace(".", "");
                }

                Double doubleVersion = StringUtils.toDoubleSafe(newString);

                if (doubleVersion != null) {
                    if (enteredTextAtStartBeforeZero()) {
                        // Typing 5 before the leading 0 of 0.1 gives 50.1; the 5 overwrites the 0
                        // and the first character is deleted, leaving 5.1 with the cursor after
                        // the 5.
                        String goodVersion = new StringBuilder(newString).replace(1, 2, newString.charAt(0) + "").deleteCharAt(0).toString();
                        editText.setText(goodVersion);
                        // Edge case: 0.1
                        editText.setSelection(1);
                    } else if (wasLeadingZeroDeleted(newString)) {
                        // Text such as .5 means the zero before the mark was deleted, so the field
                        // resets to zero in the given format.
                        editText.setText(decimalFormat.format(0.0));
                    } else {
                        String formatted = decimalFormat.format(doubleVersion);
                        // Handle: remove a digit before the decimal mark which results in precisely the same final text as will be displayed in editText
                        if (originalString.indexOf(decimalMark) < start) {
                            if (start + 1 < s.length()) {
                                formatted = new StringBuilder(s).deleteCharAt(start + 1).toString();
                            }
                        }
                        // Handle: allow the editing of the digit after the decimalMark
                        if (formatted.equals(originalString) && s.charAt(s.length() - 1) != '.') {
                            formatted = new StringBuilder(formatted).replace(formatted.length() - 1, formatted.length(), s.charAt(s.length() - 1) + "").toString();
                        }
                        editText.setText(formatted);

                        int selectionStart = start;
                        // The cursor moves past a character inserted before the mark; for example,
                        // typing 2 at the start of 1.50 leaves the cursor after the 2. It also
                        // moves when text typed after the mark made the string longer.
                        if (count > 0 && start - 1 < newString.indexOf(decimalMark)
                                || (start > newString.indexOf(decimalMark)
                                && s.length() > originalString.length()
                                && formatted.length() > start)) {
                            selectionStart += 1;
                        }
                        editText.setSelection(selectionStart);
                    }
                }
            }
        }

        // Reattached only after every rewrite, so none of those rewrites is taken as user input.
        editText.addTextChangedListener(this);
    }

    private boolean wasLeadingZeroDeleted(String s) {
        return s.matches("^[.,]" + "\\d+");
    }

    // Edge case: start editing a float text box from the beginning with a 0 will result in the shifting and deletion of the 0
    private boolean enteredTextAtStartBeforeZero() {
        return originalString.matches("^0" + "[.,]?" + "(\\d)*") && originalSelection == 0;
    }

    private boolean wasDecimalMarkDeleted(String s) {
        return (!s.contains(".") && !s.contains(","))
                && (originalString.contains(".") || originalString.contains(","));
    }

    private void handleDecimalMarkDeleted() {
        editText.setText("");
        editText.setSelection(0);
    }

    private boolean doesFormatterAllowFractions() {
        return decimalFormat.getMaximumFractionDigits() > 0;
    }
}
