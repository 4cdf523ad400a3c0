package com.pi.general.textwatchers

import android.util.Log
import android.widget.EditText
import com.pi.general.adapters.TextWatcherAdapter
import java.lang.ref.WeakReference
import java.text.NumberFormat

/**
 * Number of cents in a dollar.
 */
private const val CENTS_PER_DOLLAR = 100.0

/**
 * A TextWatcher that formats text into the currency of the default locale
 * */
class UniversalCurrencyTextWatcher(editText: EditText,
                                   val allowRounding: Boolean = false
) : TextWatcherAdapter() {

    val editTextRef = WeakReference(editText)

    /**
     * Last value before the edit, restored when reformatting would change the digits the user
     * typed.
     */
    var previousCents = 0.0
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        super.beforeTextChanged(s, start, count, after)

        try {
            previousCents = getCents(s)
        } catch (pe: NumberFormatException) {
            Log.e("CurrencyTextWatcher", pe.toString())
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Remove listener to prevent stack overflow
        editTextRef.get()?.removeTextChangedListener(this)

        try {
            // All digits are read as cents: "$1.234" gives 1234 cents, which is formatted as
            // $12.34.
            val cents = getCents(text)
            var formatted = NumberFormat.getCurrencyInstance().format(cents / CENTS_PER_DOLLAR)

            // With rounding off, a value whose formatted digits differ, for example from
            // currencies with a different number of fraction digits, is rejected and the previous
            // value is shown instead.
            if (!allowRounding && !haveSameDigits(text, formatted)) {
                // Keep the previous value if formatting would change the digits.
                formatted = NumberFormat.getCurrencyInstance().format(previousCents / CENTS_PER_DOLLAR)
            }

            editTextRef.get()?.setText(formatted)
            val selection = getTextSelection(formatted)

            editTextRef.get()?.setSelection(selection)
        } catch (pe: NumberFormatException) {
            Log.e("CurrencyTextWatcher", pe.toString())
        }

        // Add back the listener
        editTextRef.get()?.addTextChangedListener(this)
    }

    /**
     * Get formatted string and removes everything but digits
     */
    private fun getDigits(currencyString: CharSequence?): String {
        if (currencyString != null) {
            // return only numeric characters
            return currencyString.replace(Regex("\\D"),"")
        }
        // Null text counts as zero cents.
        return "0"
    }

    /**
     *  Return digits as a double
     * @throws NumberFormatException
     */
    @Throws(NumberFormatException::class)
    private fun getCents(currencyString: CharSequence?): Double {
        return getDigits(currencyString).toDouble()
    }

    /**
     * Checks if two formatted values have the same digits, ignoring leading zeros.
     */
    private fun haveSameDigits(firstCurrencyString: CharSequence?, secondCurrencyString: CharSequence?): Boolean {
        // Leading zeros are stripped but one zero remains, so "000" compares as "0".
        val firstValue = getDigits(firstCurrencyString).replaceFirst("^0+(?!$)".toRegex(), "")
        val secondValue = getDigits(secondCurrencyString).replaceFirst("^0+(?!$)".toRegex(), "")

        return firstValue == secondValue
    }

    /**
     * Determines the index where editText needs to set selection in order for cursor to stay at correct place
     * Note: This function determines index from behind of text rather than beginning
     */
    private fun getTextSelection(formattedText: String): Int {
        // Start with -1 in case there are no digit characters
        var selectionIndex = -1

        // get index of last digit from back, where its behind non-digit characters
        for(i in formattedText.length - 1 downTo 0) {
            // The cursor goes right after the last digit, which keeps it before any trailing
            // currency symbol.
            if (formattedText[i].isDigit()) {
                selectionIndex = i
                break
            }
        }

        // Add 1 for zero indexing
        selectionIndex += 1

        // Set failsafe value
        if (selectionIndex < 0 || selectionIndex > formattedText.length) selectionIndex = formattedText.length

        return selectionIndex
    }
}
