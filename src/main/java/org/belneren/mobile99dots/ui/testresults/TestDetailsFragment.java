/*
 * Shows the full record of one test result as a two-column table of rows. newInstance puts the
 * patient id and the Parceler-wrapped result into the arguments Bundle, onCreate unwraps them into
 * fields, and onViewCreated calls populateTable. populateTable clears the table, writes the rows
 * every type shares (stage, specimen, people, dates, facility levels, lab) and then calls
 * addTestTypeDetails. That method switches on the result's type string, parses the JSON test data
 * into the matching model class with Gson and appends the rows for that type. Each row comes from
 * addHeadingRow or addInfoRow, and many values fall back to a dash when StringUtil.isEmptyString
 * reports them empty.
 */
package org.belneren.mobile99dots.ui.testresults;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.AddEditTestResult;
import org.belneren.mobile99dots.models.CbnaatTest;
import org.belneren.mobile99dots.models.ChestXrayTest;
import org.belneren.mobile99dots.models.CultureTest;
import org.belneren.mobile99dots.models.DstTest;
import org.belneren.mobile99dots.models.FLineLpaTest;
import org.belneren.mobile99dots.models.Hierarchy;
import org.belneren.mobile99dots.models.MicroscopyTest;
import org.belneren.mobile99dots.models.OtherTest;
import org.belneren.mobile99dots.models.SLineLpaTest;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.belneren.mobile99dots.utils.StringUtil;
import org.parceler.Parcels;

public class TestDetailsFragment extends BaseFragment {
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Receives every row; populateTable empties it first, so rebuilding the screen replaces rows
     * instead of adding a second copy.
     */
    @BindView(R.id.table)
    TableLayout table;

    private int patientId;
    /**
     * Filled only in onCreate from the arguments, and every row-building method reads it. The
     * fragment therefore has to be created through newInstance, or getType in populateTable would
     * be called on null.
     */
    private AddEditTestResult testResult;

    /**
     * Appends the rows for the result's test type, after the common rows. Each case parses
     * getTestData into its own model class, then adds a heading and info rows in a fixed order.
     * Several locus sections add their band rows only when the control value is "Present",
     * ignoring case. The switch matches the type string exactly, so any spelling, case or spacing
     * not listed falls to default and adds no rows.
     */
    private void addTestTypeDetails() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new Gson is built per call; it is used only for the single fromJson in the matching
        // case.
        Gson gson = new GsonBuilder().create();
        // A switch on a String throws NullPointerException when the value is null, so a result
        // with no type cannot reach default.
        switch (testResult.getType()) {
            case "Microscopy ZN and Fluorescent":
                table.addView(addHeadingRow(inflater, "Microscopy Details"));
                MicroscopyTest microscopyTest = gson.fromJson(testResult.getTestData(), MicroscopyTest.class);
                table.addView(addInfoRow(inflater, "No of Samples Tested", String.valueOf(microscopyTest.getNoOfSamples())));
                table.addView(addInfoRow(inflater, "Sample A Serial No", StringUtil.isEmptyString(microscopyTest.getLabSerialNumberA()) ?
                        "-" : microscopyTest.getLabSerialNumberA()));
                // The result is passed without the dash fallback, so an empty result shows as an
                // empty cell.
                table.addView(addInfoRow(inflater, "Result Sample A", microscopyTest.getResultSampleA()));
                table.addView(addInfoRow(inflater, "Sample A - Count of Bacilli", StringUtil.isEmptyString(microscopyTest.getCountBacilliA()) ?
                        "-" : microscopyTest.getCountBacilliA()));
                // Sample B rows appear only for exactly two samples. A count of 1 shows the three
                // Sample A rows only, and so does any other count, e.g. 3.
                if (microscopyTest.getNoOfSamples() == 2) {
                    table.addView(addInfoRow(inflater, "Sample B Serial No", StringUtil.isEmptyString(microscopyTest.getLabSerialNumberB()) ?
                            "-" : microscopyTest.getLabSerialNumberB()));
                    table.addView(addInfoRow(inflater, "Result Sample B", microscopyTest.getResultSampleB()));
                    table.addView(addInfoRow(inflater, "Sample B - Count of Bacilli", StringUtil.isEmptyString(microscopyTest.getCountBacilliB()) ?
                            "-" : microscopyTest.getCountBacilliB()));
                }
                break;
            case "Culture":
                table.addView(addHeadingRow(inflater, "Culture Details"));
                CultureTest cultureTest = gson.fromJson(testResult.getTestData(), CultureTest.class);
                table.addView(addInfoRow(inflater, "Sample", StringUtil.isEmptyString(String.valueOf(cultureTest.getSample())) ?
                        "-" : String.valueOf(cultureTest.getSample())));
                table.addView(addInfoRow(inflater, "Lab Serial No", StringUtil.isEmptyString(cultureTest.getLab()) ?
                        "-" : cultureTest.getLab()));
                table.addView(addInfoRow(inflater, "Smear Result", cultureTest.getSmear()));
                table.addView(addInfoRow(inflater, "Culture Result", cultureTest.getCulture()));
                break;
            // This case and DST add no heading row before their first info row, unlike the other
            // types.
            case "Other":
                OtherTest otherTest = gson.fromJson(testResult.getTestData(), OtherTest.class);
                table.addView(addInfoRow(inflater, "Test Type", StringUtil.dashIfEmpty(otherTest.getTestType())));
                table.addView(addInfoRow(inflater, "Result", StringUtil.dashIfEmpty(otherTest.getResult())));
                table.addView(addInfoRow(inflater, "Final Decision", StringUtil.dashIfEmpty(otherTest.getFinalDecision())));
                break;
            case "Chest X Ray":
                ChestXrayTest chestTest = gson.fromJson(testResult.getTestData(), ChestXrayTest.class);
                table.addView(addHeadingRow(inflater, "Chest X ray"));
                table.addView(addInfoRow(inflater, "Result", StringUtil.dashIfEmpty(chestTest.getResult())));
                break;
            // Type of culture comes first, above the "Results" heading. After it comes one row per
            // drug field, 14 rows in all, added whatever their values are.
            case "DST":
                DstTest dstTest = gson.fromJson(testResult.getTestData(), DstTest.class);
                table.addView(addInfoRow(inflater, "Type of Culture", StringUtil.dashIfEmpty(dstTest.getCultureType())));
                table.addView(addHeadingRow(inflater, "Results"));
                table.addView(addInfoRow(inflater, "H", StringUtil.dashIfEmpty(dstTest.getH())));
                table.addView(addInfoRow(inflater, "R", StringUtil.dashIfEmpty(dstTest.getR())));
                table.addView(addInfoRow(inflater, "E", StringUtil.dashIfEmpty(dstTest.getE())));
                table.addView(addInfoRow(inflater, "Z", StringUtil.dashIfEmpty(dstTest.getZ())));
                table.addView(addInfoRow(inflater, "Km", StringUtil.dashIfEmpty(dstTest.getKm())));
                table.addView(addInfoRow(inflater, "Cm", StringUtil.dashIfEmpty(dstTest.getCm())));
                table.addView(addInfoRow(inflater, "Lfx", StringUtil.dashIfEmpty(dstTest.getLfx())));
                table.addView(addInfoRow(inflater, "Mfx (0.5)", StringUtil.dashIfEmpty(dstTest.getMfx5())));
                table.addView(addInfoRow(inflater, "Mfx (2.0)", StringUtil.dashIfEmpty(dstTest.getMfx2())));
                table.addView(addInfoRow(inflater, "Lzd", StringUtil.dashIfEmpty(dstTest.getLzd())));
                table.addView(addInfoRow(inflater, "Eto", StringUtil.dashIfEmpty(dstTest.getEto())));
                table.addView(addInfoRow(inflater, "PAS", StringUtil.dashIfEmpty(dstTest.getPas())));
                table.addView(addInfoRow(inflater, "Cfz", StringUtil.dashIfEmpty(dstTest.getCfz())));
                table.addView(addInfoRow(inflater, "BDQ", StringUtil.dashIfEmpty(dstTest.getBdq())));
                break;
            // Three locus sections follow the sample rows, each a heading plus a control row.
            // Their band rows are added only when that control reads "Present", ignoring case.
            case "F Line LPA":
                table.addView(addHeadingRow(inflater, "F Line FPA Details"));
                FLineLpaTest fLineLpaTest = gson.fromJson(testResult.getTestData(), FLineLpaTest.class);

                table.addView(addInfoRow(inflater, "Sample", StringUtil.isEmptyString(String.valueOf(fLineLpaTest.getSample())) ?
                        "-" : String.valueOf(fLineLpaTest.getSample())));
                table.addView(addInfoRow(inflater, "Lab Serial No", StringUtil.isEmptyString(fLineLpaTest.getLab()) ?
                        "-" : fLineLpaTest.getLab()));
                table.addView(addInfoRow(inflater, "TUB", StringUtil.isEmptyString(fLineLpaTest.getTUB()) ?
                        "-" : fLineLpaTest.getTUB()));

                table.addView(addHeadingRow(inflater, "RpoB locus control details"));
                table.addView(addInfoRow(inflater, "RpoB locus control", StringUtil.isEmptyString(fLineLpaTest.getRpob()) ?
                        "-" : fLineLpaTest.getRpob()));
                // Calling equalsIgnoreCase on the literal gives false for a null control, so a
                // missing value just hides the bands. With "present" the section gets 8 WT and 4
                // MUT rows, 12 in all. With "Absent" it shows only the control row.
                if ("Present".equalsIgnoreCase(fLineLpaTest.getRpob())) {
                    table.addView(addInfoRow(inflater, "WT1", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt1())));
                    table.addView(addInfoRow(inflater, "WT2", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt2())));
                    table.addView(addInfoRow(inflater, "WT3", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt3())));
                    table.addView(addInfoRow(inflater, "WT4", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt4())));
                    table.addView(addInfoRow(inflater, "WT5", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt5())));
                    table.addView(addInfoRow(inflater, "WT6", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt6())));
                    table.addView(addInfoRow(inflater, "WT7", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt7())));
                    table.addView(addInfoRow(inflater, "WT8", StringUtil.dashIfEmpty(fLineLpaTest.getRpobWt8())));
                    table.addView(addInfoRow(inflater, "MUT1(D516V)", StringUtil.dashIfEmpty(fLineLpaTest.getRpobMut1())));
                    table.addView(addInfoRow(inflater, "MUT2A(H526Y)", StringUtil.dashIfEmpty(fLineLpaTest.getRpobMut2a())));
                    table.addView(addInfoRow(inflater, "MUT2B(H526D)", StringUtil.dashIfEmpty(fLineLpaTest.getRpobMut2b())));
                    table.addView(addInfoRow(inflater, "MUT3(S531L)", StringUtil.dashIfEmpty(fLineLpaTest.getRpobMut3())));
                }

                table.addView(addHeadingRow(inflater, "Kat G details"));
                table.addView(addInfoRow(inflater, "Kat G", StringUtil.dashIfEmpty(fLineLpaTest.getKatg())));
                // A "Present" katG control adds 3 band rows; any other value adds none.
                if ("Present".equalsIgnoreCase(fLineLpaTest.getKatg())) {
                    table.addView(addInfoRow(inflater, "WT1(315)", StringUtil.dashIfEmpty(fLineLpaTest.getKatgWt1())));
                    table.addView(addInfoRow(inflater, "MUT1(S315T1)", StringUtil.dashIfEmpty(fLineLpaTest.getKatgMut1())));
                    table.addView(addInfoRow(inflater, "MUT2(S315T2)", StringUtil.dashIfEmpty(fLineLpaTest.getKatgMut2())));
                }

                table.addView(addHeadingRow(inflater, "Inh A details"));
                table.addView(addInfoRow(inflater, "Inh A", StringUtil.dashIfEmpty(fLineLpaTest.getInha())));
                // A "Present" inhA control adds 6 band rows; any other value adds none.
                if ("Present".equalsIgnoreCase(fLineLpaTest.getInha())) {
                    table.addView(addInfoRow(inflater, "WT1(-15,-16)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaWt1())));
                    table.addView(addInfoRow(inflater, "WT2(-8)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaWt2())));
                    table.addView(addInfoRow(inflater, "MUT1(C15T)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaMut1())));
                    table.addView(addInfoRow(inflater, "MUT2(A16G)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaMut2())));
                    table.addView(addInfoRow(inflater, "MUT3A(T8C)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaMut3a())));
                    table.addView(addInfoRow(inflater, "MUT3B(T8A)", StringUtil.dashIfEmpty(fLineLpaTest.getInhaMut3b())));
                }
                break;
            // Two headings are added one after the other: the test heading, then the gyrA section
            // heading. Each of the four loci (gyrA, gyrB, rrs, eis) shows its control row and
            // then, only when the control is "Present", its band rows: 9, 3, 4 and 4 rows.
            case "S Line LPA":
                table.addView(addHeadingRow(inflater, "S Line FPA Details"));
                SLineLpaTest sLineLpaTest = gson.fromJson(testResult.getTestData(), SLineLpaTest.class);
                table.addView(addHeadingRow(inflater, "gyrA locus control details"));
                table.addView(addInfoRow(inflater, "gyrA locus control", StringUtil.dashIfEmpty(sLineLpaTest.getGyra())));
                if ("Present".equalsIgnoreCase(sLineLpaTest.getGyra())) {
                    table.addView(addInfoRow(inflater, "WT1(85-90)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraWt1())));
                    table.addView(addInfoRow(inflater, "WT2(89-93)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraWt2())));
                    table.addView(addInfoRow(inflater, "WT3(92-97)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraWt3())));
                    table.addView(addInfoRow(inflater, "MUT1(A90V)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut1())));
                    table.addView(addInfoRow(inflater, "MUT2(S91P)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut2())));
                    table.addView(addInfoRow(inflater, "MUT3A(D94A)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut3a())));
                    table.addView(addInfoRow(inflater, "MUT3B(D94N/Y)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut3b())));
                    table.addView(addInfoRow(inflater, "MUT3C(D94G)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut3c())));
                    table.addView(addInfoRow(inflater, "MUT3D(D94H)", StringUtil.dashIfEmpty(sLineLpaTest.getGyraMut3d())));
                }
                table.addView(addHeadingRow(inflater, "gyrB locus control details"));
                table.addView(addInfoRow(inflater, "gyrB locus control", StringUtil.dashIfEmpty(sLineLpaTest.getGyrb())));
                if ("Present".equalsIgnoreCase(sLineLpaTest.getGyrb())) {
                    table.addView(addInfoRow(inflater, "WT1(536-541)", StringUtil.dashIfEmpty(sLineLpaTest.getGyrbWt1())));
                    table.addView(addInfoRow(inflater, "MUT1(N538D)", StringUtil.dashIfEmpty(sLineLpaTest.getGyrbMut1())));
                    table.addView(addInfoRow(inflater, "MUT2(E540V)", StringUtil.dashIfEmpty(sLineLpaTest.getGyrbMut2())));
                }
                table.addView(addHeadingRow(inflater, "rrs locus control details"));
                table.addView(addInfoRow(inflater, "rrs locus control", StringUtil.dashIfEmpty(sLineLpaTest.getRrs())));
                if ("Present".equalsIgnoreCase(sLineLpaTest.getRrs())) {
                    table.addView(addInfoRow(inflater, "WT1(1401-02)", StringUtil.dashIfEmpty(sLineLpaTest.getRrsWt1())));
                    table.addView(addInfoRow(inflater, "WT2(1484)", StringUtil.dashIfEmpty(sLineLpaTest.getRrsWt2())));
                    table.addView(addInfoRow(inflater, "MUT1(A1401G)", StringUtil.dashIfEmpty(sLineLpaTest.getRrsMut1())));
                    table.addView(addInfoRow(inflater, "MUT2(G148T)", StringUtil.dashIfEmpty(sLineLpaTest.getRrsMut2())));
                }
                table.addView(addHeadingRow(inflater, "eis locus control details"));
                table.addView(addInfoRow(inflater, "eis locus control", StringUtil.dashIfEmpty(sLineLpaTest.getEis())));
                if ("Present".equalsIgnoreCase(sLineLpaTest.getEis())) {
                    table.addView(addInfoRow(inflater, "WT1(37)", StringUtil.dashIfEmpty(sLineLpaTest.getEisWt1())));
                    table.addView(addInfoRow(inflater, "WT2(14,12,10)", StringUtil.dashIfEmpty(sLineLpaTest.getEisWt2())));
                    table.addView(addInfoRow(inflater, "WT3(2)", StringUtil.dashIfEmpty(sLineLpaTest.getEisWt3())));
                    table.addView(addInfoRow(inflater, "MUT1(C-14T)", StringUtil.dashIfEmpty(sLineLpaTest.getEisMut1())));
                }
                break;
            case "CBNAAT":
                table.addView(addHeadingRow(inflater, "CBNAAT Details"));
                CbnaatTest cbnaatTest = gson.fromJson(testResult.getTestData(), CbnaatTest.class);
                table.addView(addInfoRow(inflater, "Sample", StringUtil.isEmptyString(String.valueOf(cbnaatTest.getSample())) ?
                        "-" : String.valueOf(cbnaatTest.getSample())));
                table.addView(addInfoRow(inflater, "Sample Serial No", StringUtil.isEmptyString(cbnaatTest.getLabSerialNumber()) ?
                        "-" : cbnaatTest.getLabSerialNumber()));
                // Test success is shown as is, without the dash fallback the other CBNAAT rows
                // use.
                table.addView(addInfoRow(inflater, "Test Success", cbnaatTest.getTestSuccess()));
                table.addView(addInfoRow(inflater, "Error Code", StringUtil.isEmptyString(cbnaatTest.getErrorCode()) ?
                        "-" : cbnaatTest.getErrorCode()));
                table.addView(addInfoRow(inflater, "M Tuberculosis Result", StringUtil.isEmptyString(cbnaatTest.getMTuberculosisResult()) ?
                        "-" : cbnaatTest.getMTuberculosisResult()));
                table.addView(addInfoRow(inflater, "RIF Resistance Result", StringUtil.isEmptyString(cbnaatTest.getRifResistance()) ?
                        "-" : cbnaatTest.getRifResistance()));
                break;
            // An unlisted type leaves the screen with only the common rows from populateTable.
            default:
                break;
        }
    }

    /**
     * The layout is inflated with no parent, so the row comes back detached and the caller must
     * add it to the table. The title goes into the badge_title view of table_row_heading.
     */
    private View addHeadingRow(LayoutInflater inflater, String title) {
        View row = inflater.inflate(R.layout.table_row_heading, null);
        TextView t1 = row.findViewById(R.id.badge_title);
        t1.setText(title);
        return row;
    }

    /**
     * Builds one label/value row from table_row_basic_info, the label in txt_row_header and the
     * value in txt_row_data. The row is detached until the caller adds it. A null value leaves the
     * value cell empty, because TextView shows null text as nothing.
     */
    private View addInfoRow(LayoutInflater inflater, String title, String value) {
        View row = inflater.inflate(R.layout.table_row_basic_info, null);
        TextView t1 = row.findViewById(R.id.txt_row_header);
        TextView t2 = row.findViewById(R.id.txt_row_data);
        t1.setText(title);
        t2.setText(value);
        return row;
    }

    /**
     * The only way the fragment receives its data. The keys "PatientId" and "TestResult" must match
     * the ones read back in onCreate. The result is wrapped with Parceler so it can be stored in
     * the Bundle, and the Bundle is kept when the fragment is recreated.
     */
    public static TestDetailsFragment newInstance(int patientId, AddEditTestResult testResult) {
        TestDetailsFragment fragment = new TestDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("PatientId", patientId);
        args.putParcelable("TestResult", Parcels.wrap(testResult));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        // This layout has to contain views with the ids content and table, or binding this
        // fragment fails.
        return R.layout.fragment_view_test;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Rows are built only here, after the view exists, so the bound table field has to be set
        // by this point.
        populateTable();
    }

    /**
     * Rebuilds the whole table from testResult, so it can be called again after the result
     * changes. It clears the old rows, sets the activity title to the type string, adds the common
     * rows, then hands off to addTestTypeDetails.
     */
    public void populateTable() {
        table.removeAllViews();
        getActivity().setTitle(testResult.getType());
        // The format is day-month-year with two-digit day and month, a four-digit year and dashes
        // between them. It uses the device's default locale and time zone.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        table.addView(addInfoRow(inflater, "Stage", StringUtil.isEmptyString(testResult.getStage()) ? "-" : testResult.getStage()));
        // Unlike the other rows, an empty specimen shows "Others", not a dash.
        table.addView(addInfoRow(inflater, "Specimen Type", StringUtil.isEmptyString(testResult.getSpecimen()) ? "Others" : testResult.getSpecimen()));
        // The comparison ignores case, so "sputum" also gets the visual-appearance row; other
        // specimens skip it.
        if ("Sputum".equalsIgnoreCase(testResult.getSpecimen())) {
            table.addView(addInfoRow(inflater, "Visual Appearance of Sputum", StringUtil.isEmptyString(testResult.getVisualAppearanceSputum()) ?
                    "-" : testResult.getVisualAppearanceSputum()));
        }
        table.addView(addInfoRow(inflater, "Reported By", StringUtil.isEmptyString(testResult.getReportedBy()) ? "-" : testResult.getReportedBy()));
        table.addView(addInfoRow(inflater, "Date Tested", testResult.getDateTested() == null ?
                "-" : df.format(testResult.getDateTested())));
        table.addView(addInfoRow(inflater, "Date Reported", testResult.getDateReported() == null ?
                "-" : df.format(testResult.getDateReported())));
        Hierarchy testingFacility = testResult.getTestingFacilityHierarchyObject();
        if (testingFacility != null) {
            // show hierarchy levels 2 to 4 that the testing facility reaches
            for (int level = 2; level <= 4; level++) {
                // For example, a facility at level 3 adds rows for levels 2 and 3, and one at
                // level 1 adds none. A level above 4 still adds only levels 2 to 4.
                if (testingFacility.getLevel() >= level) {
                    table.addView(addInfoRow(inflater, testingFacility.getLevelDisplayType(level),
                            StringUtil.dashIfEmpty(testingFacility.getLevelName(level))));
                }
            }
        }

        table.addView(addInfoRow(inflater, "Lab ID", StringUtil.isEmptyString(testResult.getTestingFacilityName()) ?
                "-" : testResult.getTestingFacilityName()));

        // Called last so the type-specific rows follow the common ones.
        addTestTypeDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, both fields keep their defaults and testResult stays null.
        if (getArguments() != null) {
            patientId = getArguments().getInt("PatientId");
            testResult = Parcels.unwrap(getArguments().getParcelable("TestResult"));
        }
    }
}
