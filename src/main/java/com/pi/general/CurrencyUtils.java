/*
 * Formats cent amounts as Canadian-dollar strings, either with a fixed pattern or through the
 * Canada-locale currency formatter that the other two methods build on.
 */
package com.pi.general;

import java.text.NumberFormat;
import java.util.Locale;

public class CurrencyUtils {
  private static final double CENTS_PER_DOLLAR = 100.0;

  public static String getFormattedValue(long cents) {
    final String CURRENCY_TAG = "CAD";
    // Divides by 100.0, so 12345 cents prints as "$123.45 CAD".
    return String.format(Locale.CANADA, "$%.2f " + CURRENCY_TAG, cents / CENTS_PER_DOLLAR);
  }

  public static String centsToStringDollars(long cents) {
    return NumberFormat.getCurrencyInstance(Locale.CANADA).format(
        cents / CENTS_PER_DOLLAR);
  }

  public static String centsToSmartStringDollars(long cents) {
    return centsToStringDollars(cents).replaceAll("\\.00", "");
  }

  public static String centsToStringNegativeDollars(long cents) {
    return "-" + centsToStringDollars(cents);
  }
}
