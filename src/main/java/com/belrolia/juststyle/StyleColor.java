/*
 * Color subclass whose constructors only forward to java.awt.Color, plus static parsers for CSS
 * color text. parseColor tries rgb(r,g,b), then hex, then a named color, and returns the default
 * when all three give null; each parser signals failure by returning null.
 */
package com.belrolia.juststyle;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.util.StringTokenizer;

public class StyleColor extends Color {

  public StyleColor (float r, float g, float b) {
    super (r, g, b);
  }

  public StyleColor (float r, float g, float b, float a) {
    super (r, g, b, a);
  }

  public StyleColor (int rgb) {
    super (rgb);
  }

  public StyleColor (int r, int g, int b) {
    super (r, g, b);
  }

  public StyleColor (int r, int g, int b, int a) {
    super (r, g, b, a);
  }

  public StyleColor (int rgba, boolean hasAlpha) {
    super (rgba, hasAlpha);
  }

  public StyleColor (ColorSpace colorspace, float[] components, float alpha) {
    super (colorspace, components, alpha);
  }

  public static Color parseColor (String color, Color defaultColor) {

    Color col = parseRgbColor (color);

    if (col == null) {
      col = parseHexColor (color);
    }
    if (col == null) {
      col = parseNamedColor (color);
    }
    if (col == null) {
      col = defaultColor;
    }
    return col;
  }

  public static Color parseHexColor (String color) {

    // color must be non-null; this length check guards the charAt below against an empty string.
    if (color.length() <= 0) {
      return null;
    }
    if (color.charAt (0) != '#') {
      return null;
    }
    try {
      // Only lengths 7 and 4 are accepted; a bad hex digit makes parseInt throw, and the catch
      // returns null.
      if (color.length() == 7) {
        int r = Integer.parseInt (color.substring (1,3),16);
        int g = Integer.parseInt (color.substring (3,5),16);
        int b = Integer.parseInt (color.substring (5),16);
        return new Color (r,g,b);
      }

      if (color.length() == 4) {
        // Each short-form digit is multiplied by 17, so #f80 gives (255, 136, 0).
        int r = Integer.parseInt (color.substring (1,2),16) * 17;
        int g = Integer.parseInt (color.substring (2,3),16) * 17;
        int b = Integer.parseInt (color.substring (3),16) * 17;
        return new Color (r,g,b);
      }
    } catch (Exception e) {
      return null;
    }
    return null;
  }

  public static Color parseRgbColor (String color) { // rgb(r,g,b)
    int[] rgb = new int[3];
    StringTokenizer st;

    try {
      // Text between the first '(' and the last ')'; without parentheses substring(0, -1) throws
      // and the result is null, which lets hex and named colors fall through.
      String param = color.substring (color.indexOf ('(') + 1, color.lastIndexOf (')'));

      st = new StringTokenizer (param, ",");

      int count = 0;
      while (st.hasMoreTokens() && count < 3) {
        try {
          // Non-integer tokens such as 50% are skipped without counting, so rgb(x, 1, 2, 3) gives
          // (1, 2, 3); fewer than three numbers gives null, and a value outside 0 to 255 makes the
          // Color constructor throw, also giving null.
          rgb[count] = Integer.parseInt (st.nextToken().trim(), 10);
          count++;
        } catch (NumberFormatException e) {
        }
      }
      if (count == 3) {
        Color col = new Color (rgb[0], rgb[1], rgb[2]);
        return col;
      }
    } catch (Exception e) {  // something went wrong.
      return null;
    }
    return null;
  }

  public static Color parseNamedColor (String color) {
    // Names are matched case-insensitively, and the table values are parsed as hex, so each must
    // be in #rgb or #rrggbb form.
    String c = (String) CssDefinitions.namedColors.get (color.toLowerCase());
    if (c != null) {
      return parseHexColor (c);
    }
    return null;
  }

}
