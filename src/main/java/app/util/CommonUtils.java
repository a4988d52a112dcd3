/*
 * Static helpers that build strings, either by appending to a StringBuilder or by concatenating
 * with +, plus one verbose log call. Methods that take a StringBuilder append to the caller's
 * builder, so the added text stays in it after the call.
 */
package app.util;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {

    /**
     * Returns the builder's whole contents, including anything already in it, not just a + b.
     */
    public static String appendAndToString(StringBuilder stringBuilder, String a, String b) {
        stringBuilder.append(a);
        stringBuilder.append(b);
        return stringBuilder.toString();
    }

    /**
     * String.valueOf turns a null obj into "null", so in that case the result is 4 + extra.
     */
    public static int sumLengthPlus(Object obj, int extra) {
        return String.valueOf(obj).length() + extra;
    }

    /**
     * The leading int only sets the builder's starting capacity and never appears in the result; a
     * negative value throws NegativeArraySizeException.
     */
    public static String makeText(int i, String a, int id) {
        return new StringBuilder(i).append(a).append(id).toString();
    }

    public static String makeText(int i, String a, int b, String c, int d) {
        return new StringBuilder(i).append(a).append(b).append(c).append(d).toString();
    }

    public static String makeText(int capacity, String title, String album) {
        return new StringBuilder(capacity).append(title).append(album).toString();
    }

    public static String makeText(int i, String a, String b, String c) {
        return new StringBuilder(i).append(a).append(b).append(c).toString();
    }

    public static String getPositionDescName(XmlPullParser parser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String buildName3(String a, String b, String c) {
        return a + b + c;
    }

    public static String buildName2(String a, Object b) {
        return a + b;
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    /**
     * Appends i, str, the enum constant's name() and c in that order; a null enumValue throws
     * NullPointerException.
     */
    public static String appendEnumName(StringBuilder stringBuilder, int i, String str, Enum<?> enumValue, char c) {
        stringBuilder.append(i);
        stringBuilder.append(str);
        stringBuilder.append(enumValue.name());
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    /**
     * Appends the class name, c and the identity hash in hex, in the shape of Object.toString with
     * a custom separator and suffix; nothing is returned, so the builder is the output.
     */
    public static void appendIdentity(Class<?> cls, StringBuilder stringBuilder, char c, Object obj, String str) {
        stringBuilder.append(cls.getName());
        stringBuilder.append(c);
        stringBuilder.append(Integer.toHexString(System.identityHashCode(obj)));
        stringBuilder.append(str);
    }

    public static StringBuilder sb(int capacity, String str, String str2, String str3, String str4) {
        return new StringBuilder(capacity).append(str).append(str2).append(str3).append(str4);
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    // The log lines in app/game call startBuilder under this name.
    public static StringBuilder startLog(String str) {
        return startBuilder(str);
    }

    /**
     * Logs message followed by value at verbose level under tag; concatenation prints a null value
     * as "null".
     */
    public static void log(String message, Object value, String tag) {
        Log.v(tag, message + value);
    }
}
