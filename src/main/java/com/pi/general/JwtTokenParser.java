/*
 * Extracts the payload segment of a three-part JWT and Base64-decodes it into a UTF-8 string,
 * returning null for any other shape.
 */
package com.pi.general;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class JwtTokenParser {

  private static final String PADDING = "=";
  private static final String NULL_STRING = "\0";
  private static final String JWT_DELIMITER = "\\.";

  public static String parse(String token) throws UnsupportedEncodingException {
    final String[] parts = token.split(JWT_DELIMITER);

    // Only parsing a single JWT
    if (parts.length == 3) {
      String payload = parts[1];
      // Rounds the length up to the next multiple of four, so a 10-character payload needs 2 "="
      // characters.
      final int padding = (int)(Math.ceil(((float)payload.length() / 4f)) * 4) - payload.length();

      if (padding > 0) payload = payload.concat(new String(new char[padding]).replace(NULL_STRING, PADDING));

      // Maps the URL-safe alphabet back to standard Base64.
      payload = payload.replace("-", "+").replace("_", "/");
      return new String(Base64.decode(payload, Base64.DEFAULT), "UTF-8");
    }


    return null;
  }
}
