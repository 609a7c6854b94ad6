package com.belrolia.tools;

import java.util.StringTokenizer;

/**
 * Holds some usefull text constants and methods.
 *
 **/

public class TextUtils {

  /**
   * Indent written before each declaration of a rule.
   */
  public static final String indent = "    ";

  /**
   * Splits a whitespace-separated list; null gives an empty array.
   */
  public static String[] split(String s) {
    if (s == null) {
      return new String[0];
    }
    StringTokenizer st = new StringTokenizer(s);
    String[] result = new String[st.countTokens()];
    for (int i = 0; i < result.length; i++) {
      result[i] = st.nextToken();
    }
    return result;
  }
}
