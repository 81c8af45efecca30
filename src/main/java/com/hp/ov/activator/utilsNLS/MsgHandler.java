package com.hp.ov.activator.utilsNLS;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up localized messages. No bundle ships with the library, so the default texts, in English,
 * are used unless a bundle is put on the class path.
 */
public class MsgHandler {

    private static final String BUNDLE_NAME = "com.hp.ov.activator.utilsNLS.messages";

    /**
     * Returns the message for key in the default locale, or defaultText where there is no bundle
     * or no such key.
     */
    public static String getString(String key, String defaultText) {
        try {
            return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
        }
        catch (MissingResourceException e) {
            return defaultText;
        }
    }
}
