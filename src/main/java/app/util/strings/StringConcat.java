/*
 * Static helpers that join strings, a fragment's string form or an XML parser's position
 * description. startBuilder can open a StringBuilder that appendPositionDescription then extends.
 */
package app.util.strings;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

public class StringConcat {
    public static String concatThree(String str, Fragment fragment, String suffix){
       return str + fragment + suffix;
    }
    
    public static String concat(String str, String other){
       return str + other;
    }
    
    /**
     * Appends to the caller's builder, so its contents change, and returns the whole accumulated
     * text, not just the two new parts.
     */
    public static String appendPositionDescription(XmlPullParser xmlPullParser, StringBuilder builder, String other){
       builder.append(xmlPullParser.getPositionDescription());
        builder.append(other);
        return builder.toString();
    }
    
    public static StringBuilder startBuilder(String str){
        return new StringBuilder().append(str);
    }
}
