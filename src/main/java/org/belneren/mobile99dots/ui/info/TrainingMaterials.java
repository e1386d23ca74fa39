/*
 * Holds fixed, in-memory catalogues of training material and hands out one catalogue for each
 * combination of deployment and media kind. Each entry pairs a title and a short description with
 * one link per language. Four static lists are built once, when the class is first initialised,
 * from Material objects whose link lists are (language, link) pairs made by a private helper.
 * Callers in the same package pick a catalogue through getMaterials by passing one Deployment and
 * one Media value, and any other combination yields an empty list. No code here changes the lists
 * after initialisation, so every caller shares the same instances.
 */
package org.belneren.mobile99dots.ui.info;

import androidx.core.util.Pair;

import org.belneren.mobile99dots.ui.info.LanguageHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static java.util.Collections.singletonList;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.ENGLISH;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.HINDI;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.KANNADA;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.MALAYALAM;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.MARATHI;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.TAMIL;
import static org.belneren.mobile99dots.ui.info.LanguageHelper.Language.TELUGU;
import static org.belneren.mobile99dots.ui.info.TrainingMaterials.Deployment.ART;
import static org.belneren.mobile99dots.ui.info.TrainingMaterials.Deployment.RNTCP;

/**
 * Serves only as a holder of static data and one lookup. It declares no instance state, and no
 * code shown here creates an instance of it.
 */
public class TrainingMaterials {

    /**
     * Video catalogue for the ART deployment, returned by getMaterials for ART with VIDEO. It has
     * four entries, each with an ENGLISH link followed by a HINDI link. Arrays.asList gives a
     * fixed-size list backed by its array. Callers can still replace an element with set, and
     * every later caller would see that change, but add or remove throws
     * UnsupportedOperationException.
     */
    static final List<Material> artVideos = Arrays.asList(
            new Material("99DOTS Overview Video",
                    "Introduction to the 99DOTS solution",
                    Arrays.asList(languageLink(ENGLISH, "https://www.youtube.com/watch?v=bT9852vKgyM"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=6NlRUnynAco"))),
            new Material("Dashboard: Registering Patients",
                    "Learn how to register patients on the 99DOTS Dashboard",
                    Arrays.asList(languageLink(ENGLISH, "https://www.youtube.com/watch?v=T1UP06wQA6E"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=ivZu8wSpWuI"))),
            new Material("Dashboard: Allocating TU",
                    "Learn how to allocate a TU to a patient in the 99DOTS Dashboard",
                    Arrays.asList(languageLink(ENGLISH, "https://www.youtube.com/watch?v=SgdKgbSLVHY"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=1X-tpkIYp_8"))),
            new Material("Dashboard: Patient Management",
                    "Learn patient management tasks in the 99DOTS Dashboard",
                    Arrays.asList(languageLink(ENGLISH, "https://www.youtube.com/watch?v=2cdsw8EXvDE"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=0bYtWCxsymc")))
    );

    /**
     * Document catalogue for the ART deployment, returned for ART with DOCUMENT; it has sixteen
     * entries. Single-language entries use singletonList, which is fully immutable, while
     * multi-language entries use Arrays.asList, so callers must not assume one behaviour for every
     * link list. In every entry ENGLISH is the first link and no language appears twice, so a
     * caller that falls back to the first link always gets the ENGLISH one.
     */
    static final List<Material> artDocuments = Arrays.asList(
            new Material("Android App User Guide",
                    "User Guide for Android app features (updated May 30, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180530-99DOTS%20Android%20App%20Guide_Updated29May2018.pdf"))),
            new Material("99DOTS Overview",
                    "Powerpoint presentation introducing 99DOTS (updated May 7, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Overview_TBHIV_05April2018.pptx.pptx"))),
            new Material("99dots Manual",
                    "99DOTS Manual for Field Staff (updated May 7, 2018)",
                    Arrays.asList(languageLink(ENGLISH,
                                "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_V16.0_English.pdf.pdf"),
                            languageLink(HINDI,
                                "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_V16_Hindi.pdf.pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_Tamil.pdf"))),
            new Material("ART Staff Brochure",
                    "Brochure with guidelines for ART staff",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171019-ART_Staff_Guidelines_Brochure.pdf"))),
            new Material("RNTCP Staff Brochure",
                    "Brochure with guidelines for RNTCP staff",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171019-RNTCP_Staff_Guidelines_Brochure.pdf"))),
            new Material("Counseling Checklist",
                    "Checklist for patient counseling about 99DOTS (in multiple languages)",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-Patient_Counselling_Checklist_ENGLISH.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180317-Patient_Counselling_Checklist_Hindi.pdf"),
                            languageLink(MARATHI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170602-Patient_Counseling_Checklist_MARATHI.pdf"),
                            languageLink(KANNADA,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170526-Patient_Counseling_Checklist_KANNADA.pdf"),
                            languageLink(TELUGU,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170602-Patient_Counseling_Checklist_TELUGU.pdf"),
                            languageLink(MALAYALAM,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171010-Patient_Counseling_Checklist_MALAYALAM.pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT_COUNSELLING_CHECKLIST_TAMIL.pdf"))),
            new Material("Follow-Up Counseling",
                    "Checklist for counseling a patient during a follow-up visit",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180110-Follow%20Up%20Counselling%20Checklist_V1.0_English.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180110-Follow%20Up%20Counselling%20Checklist_V1.0_Hindi.pdf"))),
            new Material("STO Quick Reference",
                    "Quick Reference for State TB Office leadership",
                    singletonList(languageLink(ENGLISH, "https://training-files.example/99dots-material/Training%20Materials/20180322-99DOTS_QuickReferenceGuide_For_STATE_LEADERS_V1.pdf"))),
            new Material("DTO Quick Reference",
                    "Quick Reference for District TB Office leadership",
                    singletonList(languageLink(ENGLISH, "https://training-files.example/99dots-material/Training%20Materials/20180322-99DOTS_QuickReferenceGuide_For_DISTRICT_LEADERS_V1.pdf"))),
            new Material("Universal Envelope PPT",
                    "Powerpoint with animations explaining universal envelope dispensing",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171019-Universal%20Envelope%20Dispensing%20Guide%20(with%20animations)%20(English).pptx"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171101-Universal%20Envelope%20Dispensing%20Guide%20(Hindi).pptx"),
                                    languageLink(TAMIL,
                                            "https://training-files.example/99dots-material/Training%20Materials/20180405-Universal%20Envelope_Tamil.pptx"))),
            new Material("Patient Reg Checklist",
                    "New patient registration checklist",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-PatientRegistration_Checklist_ENGLISH.pdf"),
                                    languageLink(HINDI,
                                            "https://training-files.example/99dots-material/Training%20Materials/20171103-New%20Patient%20Registration%20Checklist%20(Hindi).pdf"),
                    languageLink(TAMIL,
                            "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT%20REGISTRATION_TAMIL.pdf")))
            ,
            new Material("Patient Mgmt Checklist",
                    "New patient management checklist",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-PatientManagement_Checkist_ENGLISH.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171103-Patient%20Management%20Checklist%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT_MANAGEMENT_CHECKLIST_TAMIL.pdf")))
            ,
            new Material("TFN Issues Checklist",
                    "Checklist for Toll-Free Line (TFN) Issues",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170602-Checklist_Field_Staff_99DOTS_Toll_Free_Number(TFN)_Issues_V1.0.pdf"),
                                    languageLink(HINDI,
                                            "https://training-files.example/99dots-material/Training%20Materials/20171103-Checklist%20for%20Toll-Free%20Line%20Issues%20(Hindi).pdf"),
                                    languageLink(TAMIL,
                                            "https://training-files.example/99dots-material/Training%20Materials/20180405-TOLL%20FREE%20NUMBER%20DOC_TAMIL.pdf"))),
            new Material("TFN Detailed Troubleshooting",
                    "Detailed Troubleshooting steps for Toll-Free Lines (TFNs)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20170602-Troubleshooting_Steps_99DOTS_Toll_Free_Number_(TFN)_Issues_V1.0.pdf"))),
            new Material("SMS Guidelines",
                    "Explanation of new SMS Protocol (Aug 2017)",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20170817-New%20SMS%20Guidelines_V1_Updated17Aug2017.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171107-SMS%20Guidelines%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-sms%20guidelines_tamil.pdf")))
            ,
            new Material("99DOTS Dashboard Guide",
                    "Powerpoint presentation explaining 99DOTS Dashboard tasks (updated May 15, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180515-99DOTS_Dashboard_Guide_TBHIV_Updated09May2018.pdf")))
    );

    /**
     * Video catalogue for RNTCP, returned for RNTCP with VIDEO. It has the same four titles and
     * descriptions as artVideos. The overview and patient registration entries point to different
     * links from the ART ones, while the TU allocation and patient management entries reuse the
     * same links. Each entry is still its own Material instance with its own link list, so
     * altering an element in one catalogue does not alter the other.
     */
    static final List<Material> rntcpVideos = Arrays.asList(
            new Material("99DOTS Overview Video",
                    "Introduction to the 99DOTS solution",
                    Arrays.asList(
                            languageLink(ENGLISH, "https://www.youtube.com/watch?v=2A2gLOzk3lY"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=BcTSgf7rd_g"))),
            new Material("Dashboard: Registering Patients",
                    "Learn how to register patients on the 99DOTS Dashboard",
                    Arrays.asList(
                            languageLink(ENGLISH, "https://www.youtube.com/watch?v=kYB9kJ47Whk"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=9ocgOTKa3tw"))),
            new Material("Dashboard: Allocating TU",
                    "Learn how to allocate a TU to a patient in the 99DOTS Dashboard",
                    Arrays.asList(
                            languageLink(ENGLISH, "https://www.youtube.com/watch?v=SgdKgbSLVHY"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=1X-tpkIYp_8"))),
            new Material("Dashboard: Patient Management",
                    "Learn patient management tasks in the 99DOTS Dashboard",
                    Arrays.asList(
                            languageLink(ENGLISH, "https://www.youtube.com/watch?v=2cdsw8EXvDE"),
                            languageLink(HINDI, "https://www.youtube.com/watch?v=0bYtWCxsymc")))
    );

    /**
     * Document catalogue for RNTCP, returned for RNTCP with DOCUMENT; it has fifteen entries. It
     * matches artDocuments entry for entry, except that it has no ART staff brochure and its
     * overview and dashboard guide entries use different links. The two lists share no objects, so
     * an entry meant for both deployments has to be written into each list separately.
     */
    static final List<Material> rntcpDocuments = Arrays.asList(
            new Material("Android App User Guide",
                    "User Guide for Android app features (updated May 30, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180530-99DOTS%20Android%20App%20Guide_Updated29May2018.pdf"))),
            new Material("99DOTS Overview",
                    "Powerpoint presentation introducing 99DOTS (updated May 7, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Overview_TBOnly_05April2018.pptx.pptx"))),
            new Material("99dots Manual",
                    "99DOTS Manual for Field Staff (updated May 7, 2018)",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_V16.0_English.pdf.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_V16_Hindi.pdf.pdf"),
                                    languageLink(TAMIL,
                                            "https://training-files.example/99dots-material/Training%20Materials/20180405-99DOTS_Manual_Tamil.pdf"))),
            new Material("RNTCP Staff Brochure",
                    "Brochure with guidelines for RNTCP staff",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171019-RNTCP_Staff_Guidelines_Brochure.pdf"))),
            new Material("Counseling Checklist",
                    "Checklist for patient counseling about 99DOTS (in multiple languages)",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-Patient_Counselling_Checklist_ENGLISH.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180317-Patient_Counselling_Checklist_Hindi.pdf"),
                            languageLink(MARATHI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170602-Patient_Counseling_Checklist_MARATHI.pdf"),
                            languageLink(KANNADA,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170526-Patient_Counseling_Checklist_KANNADA.pdf"),
                            languageLink(TELUGU,
                                    "https://training-files.example/99dots-material/Training%20Materials/20170602-Patient_Counseling_Checklist_TELUGU.pdf"),
                            languageLink(MALAYALAM,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171010-Patient_Counseling_Checklist_MALAYALAM.pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT_COUNSELLING_CHECKLIST_TAMIL.pdf"))),
            new Material("Follow-Up Counseling",
                    "Checklist for counseling a patient during a follow-up visit",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180110-Follow%20Up%20Counselling%20Checklist_V1.0_English.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180110-Follow%20Up%20Counselling%20Checklist_V1.0_Hindi.pdf"))),
            new Material("STO Quick Reference",
                    "Quick Reference for State TB Office leadership",
                    singletonList(languageLink(ENGLISH, "https://training-files.example/99dots-material/Training%20Materials/20180322-99DOTS_QuickReferenceGuide_For_STATE_LEADERS_V1.pdf"))),
            new Material("DTO Quick Reference",
                    "Quick Reference for District TB Office leadership",
                    singletonList(languageLink(ENGLISH, "https://training-files.example/99dots-material/Training%20Materials/20180322-99DOTS_QuickReferenceGuide_For_DISTRICT_LEADERS_V1.pdf"))),
            new Material("Universal Envelope PPT",
                    "Powerpoint with animations explaining universal envelope dispensing",
                    Arrays.asList(languageLink(ENGLISH,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171019-Universal%20Envelope%20Dispensing%20Guide%20(with%20animations)%20(English).pptx"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171101-Universal%20Envelope%20Dispensing%20Guide%20(Hindi).pptx"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-Universal%20Envelope_Tamil.pptx"))),
            new Material("Patient Reg Checklist",
                    "New patient registration checklist",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-PatientRegistration_Checklist_ENGLISH.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171103-New%20Patient%20Registration%20Checklist%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT%20REGISTRATION_TAMIL.pdf")))
            ,
            new Material("Patient Mgmt Checklist",
                    "New patient management checklist",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20171013-PatientManagement_Checkist_ENGLISH.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171103-Patient%20Management%20Checklist%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-PATIENT_MANAGEMENT_CHECKLIST_TAMIL.pdf")))
            ,
            new Material("TFN Issues Checklist",
                    "Checklist for Toll-Free Line (TFN) Issues",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20170602-Checklist_Field_Staff_99DOTS_Toll_Free_Number(TFN)_Issues_V1.0.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171103-Checklist%20for%20Toll-Free%20Line%20Issues%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-TOLL%20FREE%20NUMBER%20DOC_TAMIL.pdf")))
                    ,
            new Material("TFN Detailed Troubleshooting",
                    "Detailed Troubleshooting steps for Toll-Free Lines (TFNs)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20170602-Troubleshooting_Steps_99DOTS_Toll_Free_Number_(TFN)_Issues_V1.0.pdf"))),
            new Material("SMS Guidelines",
                    "Explanation of new SMS Protocol (Aug 2017)",
                    Arrays.asList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20170817-New%20SMS%20Guidelines_V1_Updated17Aug2017.pdf"),
                            languageLink(HINDI,
                                    "https://training-files.example/99dots-material/Training%20Materials/20171107-SMS%20Guidelines%20(Hindi).pdf"),
                            languageLink(TAMIL,
                                    "https://training-files.example/99dots-material/Training%20Materials/20180405-sms%20guidelines_tamil.pdf")))
            ,
            new Material("99DOTS Dashboard Guide",
                    "Powerpoint presentation explaining 99DOTS Dashboard tasks (updated May 15, 2018)",
                    singletonList(languageLink(ENGLISH,
                            "https://training-files.example/99dots-material/Training%20Materials/20180515-99DOTS_Dashboard_Guide_TBOnly_Updated09May2018.pdf")))
    );

    /**
     * Maps a (deployment, media) pair to one of the four static catalogues by testing each
     * combination in turn. Both arguments are compared with ==, which is correct for enum
     * constants and never throws, so a null for either argument skips every branch. For example,
     * getMaterials(RNTCP, DOCUMENT) fails the first two tests on the deployment and the third on
     * the media, then returns rntcpDocuments. The result is the shared static list itself, not a
     * copy.
     */
    static List<Material> getMaterials(Deployment deployment, Media media) {
        // The order of the four tests does not change the result, because each test pairs a
        // different deployment with a different media value, so at most one can match.
        if (deployment == ART && media == Media.VIDEO) {
            // Shared list; a caller that calls set on it changes the catalogue for everyone.
            return artVideos;
        } else if (deployment == ART && media == Media.DOCUMENT) {
            // Holds both single-language and multi-language entries, so the link lists inside have
            // mixed mutability.
            return artDocuments;
        } else if (deployment == RNTCP && media == Media.VIDEO) {
            // Shares some link strings with artVideos but not the list or its entries.
            return rntcpVideos;
        } else if (deployment == RNTCP && media == Media.DOCUMENT) {
            // The last matching branch; any value pair not caught by the four tests falls through
            // below.
            return rntcpDocuments;
        }
        // With the enum constants as declared, this line runs only when an argument is null. A new
        // Deployment or Media constant would also land here until a branch is added for it.
        // Collections.emptyList is immutable, so callers can iterate the result but not add to it.
        return Collections.emptyList();
    }

    /**
     * Wraps a language and its link in an androidx Pair, so each catalogue entry can keep several
     * per-language links in one ordered list. Because the helper is static, the static field
     * initialisers above can call it while the class is being initialised.
     */
    private static Pair<LanguageHelper.Language, String> languageLink(LanguageHelper.Language language,
                                                              String link) {
        // The pair's first field holds the language and its second field holds the link, and code
        // reading getLinks must use that order.
        return new Pair<>(language, link);
    }

    /**
     * Selects which programme's catalogue to show: getMaterials branches on it, and getDisplayName
     * supplies its label. Declaration order puts RNTCP first, so values() and ordinal() list it
     * before ART.
     */
    public enum Deployment {
        /**
         * The label passed here matches the constant's own name.
         */
        RNTCP("RNTCP"),
        /**
         * Also labelled with its own name, so name() and getDisplayName agree for both constants.
         */
        ART("ART");

        /**
         * Assigned once in the constructor and never changed, since there is no setter, although
         * the field is not declared final.
         */
        private String displayName;
        Deployment(String displayName) {
            // Each constant stores its label at enum initialisation, before any caller can read
            // it.
            this.displayName = displayName;
        }

        /**
         * Returns the label stored for this constant, which is never null for the two constants
         * declared.
         */
        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Selects which kind of material to list; getMaterials branches on it alongside Deployment.
     * Its labels are not the constant names, so code that needs a label must call getDisplayName
     * rather than name().
     */
    public enum Media {
        VIDEO("Videos"),
        DOCUMENT("Documents");

        /**
         * Set once per constant in the constructor, and no method changes it afterwards.
         */
        private String displayName;
        Media(String displayName) {
            this.displayName = displayName;
        }

        /**
         * Gives the plural label stored for this constant.
         */
        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * One catalogue entry: a title, a short description and an ordered list of (language, link)
     * pairs. The class is package-private, so only code in this package can use it, even though
     * its constructor and getters are public.
     */
    static class Material {
        private String name;
        private String description;
        /**
         * Ordered per entry, with ENGLISH first in every entry built above; each pair's first
         * field is the language and its second field is the link.
         */
        private List<Pair<LanguageHelper.Language, String>> links;

        /**
         * Performs no validation: null or empty arguments are stored as given.
         */
        public Material(String name, String description, List<Pair<LanguageHelper.Language, String>> links) {
            this.name = name;
            this.description = description;
            // Keeps the given list reference without copying it, so an entry's links keep the
            // list's own behaviour, fixed-size for Arrays.asList and immutable for singletonList.
            this.links = links;
        }

        /**
         * Returns the stored one-line description exactly as given to the constructor.
         */
        public String getDescription() {
            return description;
        }

        /**
         * Returns the stored list itself, not a copy. Where that list allows set, replacing an
         * element through it changes what every later caller sees for this entry.
         */
        public List<Pair<LanguageHelper.Language, String>> getLinks() {
            return links;
        }

        /**
         * Returns the stored title. Titles are distinct within each catalogue built above, but
         * nothing in this class enforces that.
         */
        public String getName() {
            return name;
        }

    }
}
