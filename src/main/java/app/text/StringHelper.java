/*
 * Static string helpers built on Java concatenation, plus a linear rescale of a float.
 */
package app.text;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

  /**
   * Shifts by origin, scales, then adds offset: value 5, origin 2, scale 3, offset 1 gives
   * (5-2)*3+1 = 10.
   */
  public static float mapRange(float value, float origin, float scale, float offset) {
    return (value - origin) * scale + offset;
  }

  public static String exceptionString(RecyclerView widget,
      StringBuilder strb) {
    strb.append(widget.exceptionLabel());
    return strb.toString();
  }

  public static String concatInt(String prefix, int x) {
    return prefix + x;
  }

  public static String concatFragment(String prefix, Fragment frag,
      String postfix) {
    return prefix + frag + postfix;
  }

  /**
   * A null object appears as the text "null", as Java concatenation gives.
   */
  public static String concatObject(String prefix, Object object) {
    return prefix + object;
  }

  public static String concatStrings(String prefix, String postfix) {
    return prefix + postfix;
  }

  public static StringBuilder newBuilder(String s) {
    return new StringBuilder().append(s);
  }

  /**
   * Appends to the caller's builder, which keeps the added text after the call returns.
   */
  public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String postfix) {
    return builder.append(parser.getPositionDescription()).append(postfix)
        .toString();
  }

  public static String appendPair(StringBuilder builder, String prefix,
      String text) {
    return builder.append(prefix).append(text).toString();
  }

  public static String concatThree(String prefix, String value, String postfix) {
    return prefix + value + postfix;
  }

}
