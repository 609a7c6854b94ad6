/*
 * Static helpers for scanning tag-like text delimited by openChar and closeChar. parseStatement
 * reduces one tag to its name and parameters, findRuleFrom returns the bounds of a named tag, and
 * collectNames lists the distinct tag names in a text. The delimiters and ignoredChars are public
 * mutable statics, so changing them affects every caller.
 */
package com.belrolia.juststyle;

import java.util.StringTokenizer;
import java.util.Vector;

public class CssTextUtils {

  public static int openChar = '<';
  public static int closeChar = '>';
  /**
   * collectNames skips a tag whose text starts with any of these, e.g. </p> or <!-- -->.
   */
  public static String ignoredChars = "/!-#";

  public CssTextUtils() {
  }

  public static int indexOfSpace (String s) {
    try {
      int space = s.indexOf (' ');
      if (space != -1) {
        return space;
      }
    } catch (NullPointerException e) {
      return -1;
    }
    return -1;
  }

  public static String firstWord (String s) {
    try {
      int space = s.indexOf (' ');

      if (space != -1) {
        return s.substring (0, space);
      } else {
        return s;
      }
    } catch (NullPointerException e) {
      return s;
    }
  }

  public static StyleValueTable parseStatement (String s) {

    s = extractBlock (s).trim();

    Vector v = new Vector();
    String word;
    StringTokenizer st;
    String name;

    // Parameters start after the first word; with no space the whole text, name included, is
    // tokenized. Spaces come back as tokens, so each becomes an empty component after trim.
    int start = indexOfSpace (s);
    if (start != -1) {
      st = new StringTokenizer (s.substring (start).trim(), " ", true);
    } else {
      st = new StringTokenizer (s.trim(), " ", true);
    }

    while (st.hasMoreTokens()) {
      word = st.nextToken();

      // if we have a string open, wait for the string to close
      if ( (word.indexOf ('\"') != -1) &&
          (word.indexOf ('\"') == word.lastIndexOf ('\"'))) {

        // Example: <font face="Times New" size=2> gives name "font" and components face="Times
        // New", "", size=2. The token face="Times holds one quote, so tokens are appended until
        // one holds a quote; an unclosed quote swallows the rest.
        StringBuffer sb = new StringBuffer (word);

        while (st.hasMoreTokens()) {
          name = st.nextToken();
          sb.append (name);
          if (name.indexOf ('\"') != -1) {
            break;
          }
        }
        word = sb.toString();
      }
      v.addElement (word.trim());
    }

    String[] components = new String[v.size()];
    v.copyInto (components);

    return new StyleValueTable (firstWord (s), components);
  }

  public static Bounds findRule (String source, String rule) {
    return findRuleFrom (source, rule, openChar, 0);
  }

  public static Bounds findRuleOfType (String source, String rule, int type) {
    return findRuleFrom (source, rule, type, 0);
  }

  public static Bounds findRuleFrom (String source, String rule, int type, int start) {

    rule = rule.toLowerCase().trim();
    if (type == StyleValueTable.ALT_TYPE) {
      rule = '/' + rule;
    }

    int from = start;
    int to = -1;

    int q = openChar;
    int q2 = closeChar;

    try {
      int rlength = rule.length();

      while (from != -1) {
        from = source.indexOf ( (char) q, from);
        if (from != -1) {

          // Compares the rlength characters after '<', lowercased. Near the end of the source this
          // substring or the charAt below throws; the catch leaves to at -1, so the result is (-1,
          // -1).
          String name = source.substring (from + 1, from + 1 + rlength)
              .toLowerCase();

          // The tag name must end there, so "head" does not match <header>.
          if (name.equals (rule) && !Character.isLetterOrDigit (source.charAt (from + 1 + rlength))) {
            // Example: in <header><head> the rule head fails at 0 on the letter e and matches at
            // 8, giving bounds (8, 13), the '<' and '>' offsets.
            to = source.indexOf ( (char) q2, from + 1);
            break;
          }
          from += 1;
        }
      }
    } catch (Exception e) {
    }

    if (from != -1 && to != -1) {
      return new Bounds (from, to);
    }
    return new Bounds (-1, -1);
  }

  /**
   * Collects all tags occurring in the specified html text.
   */
  public static Vector collectNames (String html) {
    Vector result = new Vector();

    int from;
    int i = 0;
    String name;

    try {
      while ( (from = html.indexOf (openChar, i)) != -1) {

        i = html.indexOf (closeChar, from + 1);
        if (i == -1) {
          break;
        }

        name = html.substring (from + 1, i);
        if (name.length() > 0 && ignoredChars.indexOf (name.charAt (0)) == -1) {
          // Only the lowercased first word is kept, so <P class=x> and <p> both yield p, stored
          // once in first-seen order.
          name = firstWord (name.toLowerCase().trim());

          // just store a tag once
          if (!result.contains (name)) {
            result.addElement (name);
          }
        } else { // ignore this one
          name = null;
        }
      }
    } catch (NullPointerException e) {
    }

    return result;
  }

  /**
   * Examples: a<b>c gives b, a<b gives <b with the delimiter kept, a>b gives a, and text with
   * neither delimiter comes back unchanged.
   */
  public static String extractBlock (String s) {
    int q = openChar;
    int q2 = closeChar;
    int from = s.indexOf (q);
    int to = s.indexOf (q2);

    if ( (from != -1) && (to != -1)) {
      return s.substring (from + 1, to);
    } else if ( (from != -1) && (to == -1)) {
      return s.substring (from);
    } else if ( (from == -1) && (to != -1)) {
      return s.substring (0, to);
    }
    return s;
  }

}
