package com.hp.ov.activator.som.model.activity;

/**
 * Helpers for writing activities as XML.
 */
public class XMLUtil {

    /**
     * Returns the given number of spaces.
     */
    public static String spaceIndent(int indent) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            spaces.append(' ');
        }
        return spaces.toString();
    }

    /**
     * Writes name-value pairs as attributes, each preceded by a space. A null value writes no
     * attribute, so it reads back as null.
     */
    public static String attributes(String... namesAndValues) {
        StringBuilder attributes = new StringBuilder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                attributes.append(' ').append(namesAndValues[i]).append("=\"")
                        .append(escape(namesAndValues[i + 1])).append('"');
            }
        }
        return attributes.toString();
    }

    /**
     * Escapes text for a double-quoted attribute value, so that a parser reads back the same text.
     */
    private static String escape(String value) {
        StringBuilder escaped = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
            case '&':
                escaped.append("&amp;");
                break;
            case '<':
                escaped.append("&lt;");
                break;
            case '>':
                escaped.append("&gt;");
                break;
            case '"':
                escaped.append("&quot;");
                break;
            case '\t':
                escaped.append("&#9;");
                break;
            case '\n':
                escaped.append("&#10;");
                break;
            case '\r':
                escaped.append("&#13;");
                break;
            default:
                escaped.append(c);
            }
        }
        return escaped.toString();
    }
}
