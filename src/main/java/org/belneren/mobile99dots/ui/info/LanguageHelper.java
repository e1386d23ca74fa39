package org.belneren.mobile99dots.ui.info;

/**
 * Languages of the training and counselling materials and of the IVR calls, each with the name
 * shown to the user.
 */
public class LanguageHelper {

    /**
     * The display name is a separate label from name(); name() is what the IVR config stores,
     * e.g. "HINDI".
     */
    public enum Language {
        ENGLISH("English"),
        HINDI("Hindi"),
        GUJARATI("Gujarati"),
        KANNADA("Kannada"),
        MALAYALAM("Malayalam"),
        MARATHI("Marathi"),
        TAMIL("Tamil"),
        TELUGU("Telugu");

        private final String displayName;

        Language(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Gives the display name of the language stored under this name, e.g. "TAMIL" gives "Tamil".
     * Any other value is returned as it is.
     */
    public static String getLanguageDisplayName(String code) {
        for (Language language : Language.values()) {
            if (language.name().equals(code)) {
                return language.getDisplayName();
            }
        }
        return code;
    }
}
