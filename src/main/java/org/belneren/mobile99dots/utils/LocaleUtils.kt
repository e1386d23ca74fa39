/*
 * Chooses the app language, stores it in default SharedPreferences and returns a Context
 * configured for that locale, also setting the JVM default Locale. Both entry points go through
 * applyLocale, which saves first and then uses createConfigurationContext on API 24+ or
 * updateConfiguration below that. applySavedLanguage reads the stored value through
 * M99Preferences, falling back to the current default language code. applyLanguage first maps a
 * display name or code through the Languages table. Today's date helpers are built on Joda
 * LocalDate.
 */
package org.belneren.mobile99dots.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Locale
import org.belneren.mobile99dots.data.M99Preferences
import org.joda.time.LocalDate

/**
 * Holds display names, not codes, built once in enum declaration order.
 */
private val supportedLanguages  = LocaleUtils.Languages.values().map { it.language }

class LocaleUtils {
    companion object {

        fun getSupportedLanguages(): List<String> {
            return supportedLanguages
        }

        /**
         * Locale.setDefault runs inside applyLocale, so each later call uses the previously
         * applied language as its fallback.
         */
        fun applySavedLanguage(context: Context): Context {
            val language = Locale.getDefault().language
            val localeToSwitchTo: String = getLanguagePreference(context, language)
            return applyLocale(context, localeToSwitchTo)
        }

        fun applyLanguage(context: Context, defaultLanguage: String): Context {
            return applyLocale(context, resolveLanguageCode(defaultLanguage))
        }

        /**
         * Matches the input against each entry's display name or code and returns the code.
         * Anything unmatched, including a name with different casing, falls back to "en". For
         * example, "Afaan Oromoo" or "om" gives "om", while "english" gives "en" only through the
         * fallback. A new Languages entry must also be added to this chain, or it resolves to
         * English.
         */
        private fun resolveLanguageCode(defaultLanguage: String): String {
            return if (defaultLanguage == Languages.ENGLISH.language || defaultLanguage == Languages.ENGLISH.languageCode) LocaleUtils.Languages.ENGLISH.languageCode else if (defaultLanguage == Languages.UKRAINIAN.language || defaultLanguage == Languages.UKRAINIAN.languageCode) LocaleUtils.Languages.UKRAINIAN.languageCode else if (defaultLanguage == Languages.KYRGYZ.language || defaultLanguage == Languages.KYRGYZ.languageCode) LocaleUtils.Languages.KYRGYZ.languageCode else if (defaultLanguage == Languages.RUSSIAN.language || defaultLanguage == Languages.RUSSIAN.languageCode) LocaleUtils.Languages.RUSSIAN.languageCode else if (defaultLanguage == Languages.SWAHILI.language || defaultLanguage == Languages.SWAHILI.languageCode) LocaleUtils.Languages.SWAHILI.languageCode else if (defaultLanguage == Languages.BANGLA.language || defaultLanguage == Languages.BANGLA.languageCode) LocaleUtils.Languages.BANGLA.languageCode else if (defaultLanguage == Languages.PORTUGUESE.language || defaultLanguage == Languages.PORTUGUESE.languageCode) LocaleUtils.Languages.PORTUGUESE.languageCode else if (defaultLanguage == Languages.AMHARIC.language || defaultLanguage == Languages.AMHARIC.languageCode) LocaleUtils.Languages.AMHARIC.languageCode else if (defaultLanguage == Languages.OROMO.language ||defaultLanguage == Languages.OROMO.languageCode) LocaleUtils.Languages.OROMO.languageCode else if (defaultLanguage == Languages.FRENCH.language ||defaultLanguage == Languages.FRENCH.languageCode) LocaleUtils.Languages.FRENCH.languageCode else if (defaultLanguage == Languages.MALAYALAM.language ||defaultLanguage == Languages.MALAYALAM.languageCode) LocaleUtils.Languages.MALAYALAM.languageCode else if (defaultLanguage == Languages.TAMIL.language ||defaultLanguage == Languages.TAMIL.languageCode) LocaleUtils.Languages.TAMIL.languageCode else if (defaultLanguage == Languages.GUJARATI.language ||defaultLanguage == Languages.GUJARATI.languageCode) LocaleUtils.Languages.GUJARATI.languageCode else if (defaultLanguage == Languages.HINDI.language ||defaultLanguage == Languages.HINDI.languageCode) LocaleUtils.Languages.HINDI.languageCode else if (defaultLanguage == Languages.MARATHI.language ||defaultLanguage == Languages.MARATHI.languageCode) LocaleUtils.Languages.MARATHI.languageCode else if (defaultLanguage == Languages.TELUGU.language ||defaultLanguage == Languages.TELUGU.languageCode) LocaleUtils.Languages.TELUGU.languageCode else if (defaultLanguage == Languages.BURMESE.language ||defaultLanguage == Languages.BURMESE.languageCode) LocaleUtils.Languages.BURMESE.languageCode else LocaleUtils.Languages.ENGLISH.languageCode
        }

        /**
         * Persists the code before applying it through the path that matches the API level.
         */
        private fun applyLocale(context: Context, localeToSwitchTo: String): Context {
            saveLanguagePreference(context, localeToSwitchTo)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createLocalizedContext(context, localeToSwitchTo)
            } else {
                updateLocaleLegacy(context, localeToSwitchTo)

            }
        }

        /**
         * Writes under "LANGUAGE_PREFERENCE" asynchronously through apply().
         */
        private fun saveLanguagePreference(context: Context, language: String?) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            sharedPreferences.edit()
                .putString("LANGUAGE_PREFERENCE", language)
                .apply()
        }

        private fun getLanguagePreference(context: Context, defaultLanguage: String) =
            M99Preferences.getLanguagePreference(context, defaultLanguage)

        /**
         * Sets locale and layout direction on the configuration read from the given context, then
         * builds a new Context from it. Callers must use the returned Context to see the locale.
         */
        @TargetApi(24)
        private fun createLocalizedContext(context: Context, localeToSwitchTo: String): Context {
            // Uses only the language code. The enum's region is not applied, so "pt" gives a
            // Locale with no country.
            val locale = Locale(localeToSwitchTo)
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }

        /**
         * On versions before API 24, updates the existing Resources in place through the locale
         * field and updateConfiguration, and returns the same context.
         */
        private fun updateLocaleLegacy(context: Context, localeToSwitchTo: String): Context {
            val locale = Locale(localeToSwitchTo)
            Locale.setDefault(locale)

            val resources = context.resources
            val configuration = resources.configuration
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)

            return context
        }

        /**
         * Formats with the default Locale, so the month abbreviation follows whatever language
         * applyLocale last set.
         */
        fun getFormattedToday(): String {
            val todayDate = LocalDate()
            val formattedToday = SimpleDateFormat("d MMM yyyy").format(todayDate.toDate())

            return formattedToday
        }

        fun getToday(): LocalDate {
            return LocalDate()
        }

        /**
         * Does the same lookup as applySavedLanguage without switching, and falls back to the
         * current default language code.
         */
        fun getSavedLanguage(context: Context): String {
            val language = Locale.getDefault().language
            return getLanguagePreference(context, language)
        }
    }

    /**
     * Each entry holds a display name (matched in resolveLanguageCode and returned by
     * getSupportedLanguages), the code used to build the Locale, and a region.
     */
    enum class Languages(val language: String, val languageCode: String, val region: String){
        ENGLISH("English", "en", "US"),
        UKRAINIAN("Ukrainian", "uk", "UA"),
        KYRGYZ("Kyrgyz", "ky", "KG"),
        RUSSIAN("Russian", "ru", "RU"),
        SWAHILI("Swahili", "sw", "UG"),
        BANGLA("Bangla","bn","BD"),
        PORTUGUESE("Portuguese","pt","MZ"),
        AMHARIC("Amharic","am","ET"),
        OROMO("Afaan Oromoo","om","ET"),
        FRENCH("French","fr","IN"),
        MALAYALAM("Malayalam","ml","IN"),
        TAMIL("Tamil","ta","IN"),
        GUJARATI("Gujarati","gu","IN"),
        HINDI("Hindi","hi","IN"),
        MARATHI("Marathi","mr","IN"),
        TELUGU("Telugu","te","IN"),
        BURMESE("Burmese","my","MY")
    }
}
