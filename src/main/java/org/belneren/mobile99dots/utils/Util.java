/*
 * Static helpers shared by the app's screens: view visibility and table rows, date and time
 * formatting, JSON parsing, error reporting to Crashlytics and Sentry, permission requests, and
 * patient contact dialogs for calling, SMS and chat. The contact flows all start at
 * hasPhoneNumber, show a single-choice list of the patient's numbers, and on the positive button
 * build an intent from the deployment's calling prefix followed by the selected number.
 * showPhoneCallDialog also checks CALL_PHONE and READ_PHONE_STATE, and if either is missing it
 * requests both with phonePermissionRequestCode; handlePhonePermissionResult reopens the dialog
 * once both are granted. Parsing, formatting and file-sharing failures go through reportError. The
 * formatters held in static fields are shared between calls, and formatTimestamp changes the time
 * zone of one of them.
 */
package org.belneren.mobile99dots.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import fr.ganfra.materialspinner.MaterialSpinner;

import io.reactivex.rxjava3.functions.Action;
import io.sentry.Hint;
import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.HttpUrl;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.data.M99Preferences;
import org.belneren.mobile99dots.models.DeploymentConfig;
import org.belneren.mobile99dots.models.NetworkError;
import org.belneren.mobile99dots.models.Patient;
import org.belneren.mobile99dots.models.User;
import org.belneren.mobile99dots.services.PhoneListenerService;
import org.belneren.mobile99dots.ui.SplashActivity;
import org.belneren.mobile99dots.ui.custom.EWToast;
import org.belneren.mobile99dots.ui.custom.component.EWDialog;
import org.belneren.mobile99dots.ui.main.MatomoHelper;
import org.joda.time.LocalDate;

import retrofit2.HttpException;

/**
 * Every member is static; the only shared state is the formatters, the Gson instance and the two
 * permission request codes.
 */
public class Util {
    /**
     * Request code that showPhoneCallDialog passes when asking for the phone permissions; the
     * results carrying it are the ones handlePhonePermissionResult expects.
     */
    public static int phonePermissionRequestCode = 121;
    /**
     * Used by formatTimestamp. Month and AM/PM text follow the default locale, and any time zone
     * that formatTimestamp sets here stays on this shared formatter for later calls.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM d yyyy, hh:mm:ss aa");
    /**
     * Pads the integer part to at least two digits: 5 becomes "05" and 42 stays "42".
     * formatDuration passes only whole values from 0 to 59 when its input is non-negative.
     */
    private static final DecimalFormat twoDigitFormat = new DecimalFormat("00.##");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Request code that requestStoragePermissions passes with the two storage permissions.
     */
    public static int storagePermissionRequestCode = 200;

    /**
     * Gson instances can be shared between threads. parseJsonObject uses this one, while logJson
     * builds its own pretty-printing instance.
     */
    public final static Gson gson = new Gson();

    /**
     * The long count from the stream is narrowed to int, so more than Integer.MAX_VALUE matches
     * would wrap.
     */
    public static <T> int countMatching(Iterable<T> c, final Predicate<T> predicate) {
        return (int) Stream.of(c).filter(predicate).count();
    }
    /**
     * Asks the Play in-app review API for a ReviewInfo and, if that succeeds, launches the review
     * flow. The context is cast to Activity for the launch, so it must be one.
     */
    public static void requestReview(Context context) {
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = request.getResult();
                Task<Void> flow = manager.launchReviewFlow((Activity) context, reviewInfo);
                flow.addOnCompleteListener(responseTask -> {
                    // Completion of the launch does not tell whether the user actually left a
                    // review, so the review is marked done whenever the flow finishes.
                    // showReviewPrompt then stops offering the prompt.
                    M99Preferences.markReviewDone(context);
                });
            } else {
                // A failure is reported to the user only for the request step; the outcome of the
                // launch step is not checked.
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Draws the view into a new ARGB bitmap of its current size. The view must already be laid
     * out, because a zero width or height makes createBitmap throw.
     */
    public static Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * Sets each given view to VISIBLE.
     */
    public static void showViews(View... views) {
        Stream.of(views).forEach((v -> showView(v)));
    }

    /**
     * Builds a one-page PDF whose page size equals the view's size and draws the bitmap unscaled
     * at the top-left corner, so the bitmap should come from captureView on the same view. The
     * caller owns the returned document and has to close it; savePdfAndShare does so.
     */
    public static PdfDocument createPdfDocument(View v, Bitmap b, Context context) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(v.getWidth(), v.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();

        // Fills the whole page with a default Paint before the bitmap is drawn over it.
        canvas.drawPaint(paint);

        paint.setColor(Color.BLUE);
        canvas.drawBitmap(b,0,0,null);
        document.finishPage(page);
        return document;
    }

    /**
     * Installs the same action as the item-selected listener of each spinner. Any listener already
     * set on those spinners is replaced.
     */
    public static void setSpinnersSelectionAction(Action action, MaterialSpinner... spinners) {
        Stream.of(spinners).forEach(spinner -> setSpinnerSelectionAction(action, spinner));
    }

    /**
     * Inflates the row without a parent, so the caller attaches it. The heading view is made
     * visible and filled only for a non-null, non-empty heading; otherwise it keeps the visibility
     * set in the layout.
     */
    public static View createHeadingRow(LayoutInflater layoutInflater, String heading) {
        View v = layoutInflater.inflate(R.layout.table_row_heading, null);

        if (heading != null && !heading.isEmpty()) {
            ((TextView) v.findViewById(R.id.heading)).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.heading)).setText(heading);
        }
        return v;
    }

    /**
     * Parses text into a Gson JsonObject. A parse failure is first reported through reportError
     * and then rethrown as IllegalArgumentException carrying the parser's message, so callers get
     * an unchecked exception.
     */
    public static JsonObject parseJsonObject(String jsonString) {
        try {
            return gson.fromJson(jsonString, JsonObject.class);
        } catch (Exception parseFailed) {
            reportError(parseFailed);
            throw new IllegalArgumentException("Unable to parse json string: " + parseFailed.getLocalizedMessage());
        }
    }

    /**
     * Inflates a key/value row and sets both texts exactly as given, without checking them for
     * null or empty values.
     */
    public static View createBasicInfoRow(LayoutInflater layoutInflater, String keyText, String valueText) {
        View v = layoutInflater.inflate(R.layout.table_row_basic_info, null);

        ((TextView) v.findViewById(R.id.item_key)).setText(keyText);
        ((TextView) v.findViewById(R.id.item_value)).setText(valueText);
        return v;
    }

    /**
     * Adds up the counts for each key across all the maps. For example, [{a:1, b:2}, {a:3}] gives
     * {a:4, b:2}. An empty list gives an empty map, and the int sums can wrap on overflow.
     */
    public static <K> Map<K, Integer> sumCounts(List<Map<K, Integer>> listOfCounts) {
        Map<K, Integer> sums = new HashMap<>();

        for (Map<K, Integer> counts : listOfCounts) {
            for (Map.Entry<K, Integer> next : counts.entrySet()) {
                // A key that has not been seen yet starts from 0 through mapValueOrDefault.
                int sum = (int) mapValueOrDefault(sums, next.getKey(), 0);
                sums.put(next.getKey(), sum + next.getValue());
            }
        }

        return sums;
    }

    /**
     * Divides the millisecond difference by 86,400,000 using integer division, which drops partial
     * days toward zero: 36 hours gives 1, and a start later than the end gives zero or a negative
     * count. A null argument throws on unboxing.
     */
    public static Long daysBetween(Long epochTimeEnd, Long epochTimeStart) {
        Long diffDays = (epochTimeEnd - epochTimeStart);
        //Converting in Days
        Long numberOfDays = (diffDays / (1000 * 60 * 60 * 24));

        return numberOfDays;
    }

    /**
     * Reads a server timestamp as UTC and renders it in the device's default time zone, with that
     * zone's short name appended after a space.
     */
    public static String formatServerDateTime(String serverDateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // If parsing fails, only the stack trace is printed and date keeps this initial value, so
        // the current time is formatted instead.
        Date date = new Date();
        try {
            // Replacing 'T' lets the single space-separated pattern accept ISO-style input.
            // DateFormat.parse stops after the seconds and ignores anything that follows, such as
            // fractional seconds or a zone marker.
            String dateAndTime = serverDateTime.replace("T", " ");
            date = sdf.parse(dateAndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat format = new SimpleDateFormat("MMM dd yyyy , hh:mm:ss aa");

        format.setTimeZone(TimeZone.getDefault());

        // The false argument asks for the standard-time short name, so the suffix does not switch
        // to the daylight-saving name.
        String timeZoneName = TimeZone.getTimeZone(TimeZone.getDefault().getID()).getDisplayName(false, TimeZone.SHORT);

        String result = String.format("%s %s", format.format(date), timeZoneName);

        return result;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest pixel. For example, 10 dp at density 2.625 is 26.25, plus 0.5 gives
     * 26.75, which truncates to 26.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources()
                .getDisplayMetrics()
                .density;
        float px = dp * density;
        // round to the nearest whole pixel
        return (int) (px + 0.5);
    }

    /**
     * Handles the results of the request for CALL_PHONE and READ_PHONE_STATE. Indexes are found in
     * the permissions array and then used in grantResults, which the platform keeps parallel to
     * it.
     */
    public static void handlePhonePermissionResult(Activity activity, MatomoHelper matomoHelper, String[] permissions, int[] grantResults,
                                                   Patient patient, User.DeploymentConfig deploymentConfig) {
        List<String> permissionRequests = Arrays.asList(permissions);

        int callPermissionId = permissionRequests.indexOf(Manifest.permission.CALL_PHONE);
        int phoneStateId = permissionRequests.indexOf(Manifest.permission.READ_PHONE_STATE);

        // The dialog reopens only when both permissions appear in the request and both were
        // granted. Any denial ends the flow without a message.
        if (callPermissionId != -1 && grantResults[callPermissionId] == PackageManager.PERMISSION_GRANTED && phoneStateId != -1 && grantResults[phoneStateId] == PackageManager.PERMISSION_GRANTED) {
            showPhoneCallDialog(activity, patient, matomoHelper, deploymentConfig);
        }

    }

    /**
     * Accepts an optional leading minus followed by one or more ASCII digits. "42" and "-7" give
     * true, while "", "-", "+5", "1.5" and " 3" give false. Length is not limited, so true does
     * not mean the value fits in an int or long.
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        int sz = str.length();
        if (sz == 0) {
            return false;
        }
        int i = 0;
        // A lone "-" is rejected; otherwise the digit loop starts after the sign.
        if (str.charAt(0) == '-') {
            if (sz == 1) {
                return false;
            }
            i = 1;
        }
        for (; i < sz; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds one watcher per field that runs the action on every text change, including changes made
     * in code. Earlier watchers stay in place, so calling this twice runs the action twice per
     * change.
     */
    public static void addTextWatchers(Action action, EditText... editTexts) {
        Stream.of(editTexts).forEach(editText -> addTextChangedAction(action, editText));
    }

    /**
     * Removes the comma between day and year by parsing "MMMM dd,yyyy" and printing "MMMM dd
     * yyyy". Month names are parsed and printed in the default locale. Input that does not match
     * is reported and gives an empty string, never null.
     */
    public static String reformatDate(String oldFormat) {

        DateFormat inputFormat = new SimpleDateFormat("MMMM dd,yyyy");
        DateFormat outFormat = new SimpleDateFormat("MMMM dd yyyy");

        String newFormat = null;
        try {
            newFormat = outFormat.format(inputFormat.parse(oldFormat));

        } catch (ParseException e) {
            e.printStackTrace();
            reportError(e);
        }
        return newFormat != null ? newFormat : "";
    }

    /**
     * Parses a clock time in the default zone and prints it in the given zone, followed by "GMT"
     * and the offset. With a UTC default, "10:00:00 AM" and Asia/Kolkata give "03:30:00 PM
     * GMT+05:30". Since no date is parsed, the offset in effect on the epoch day is used. An
     * unknown zone ID falls back to GMT, as TimeZone.getTimeZone does.
     */
    public static String formatTimeWithZone(String oldFormat, String timeZoneId) {
        DateFormat inputFormat = new SimpleDateFormat("hh:mm:ss a");
        DateFormat outFormat = new SimpleDateFormat("hh:mm:ss a 'GMT'XXX");
        outFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        String newFormat = null;
        try {
            newFormat = outFormat.format(inputFormat.parse(oldFormat));
        } catch (ParseException e) {
            e.printStackTrace();
            reportError(e);
        }
        return newFormat != null ? newFormat : "";
    }

    /**
     * On API 24 and above, the legacy mode keeps the behavior of the older Html.fromHtml, so the
     * output matches on every version.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Converts the character to an AdherenceCode and checks whether it is in
     * Patient.calledAdherenceCodes.
     */
    public static Boolean isCalledAdherenceCode(char adherenceCode) {
        return Patient.calledAdherenceCodes.contains(Patient.AdherenceCode.fromChar(adherenceCode));
    }

    public static Intent viewUrlIntent(String urlString) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
    }

    /**
     * Uses the market scheme, which an installed app store handles; nothing here falls back to a
     * web page.
     */
    public static Intent playStoreIntent() {
        Intent launchIntent = new Intent(Intent.ACTION_VIEW);
        launchIntent.setData(Uri.parse("market://details?id=org.belneren.mobile99dots"));
        return launchIntent;
    }

    /**
     * Compares each child's visible text, ignoring case, and returns the first match or null.
     * Every child is cast to RadioButton, so a group holding any other view makes this throw.
     */
    public static RadioButton findRadioButtonByText(RadioGroup group, String text) {
        int count = group.getChildCount();

        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.getText().toString().equalsIgnoreCase(text)) {
                return radioButton;
            }
        }

        return null;
    }

    /**
     * Adds up getTop() for the view and each parent until the ancestor is reached, which gives the
     * view's vertical offset inside the ancestor. The ancestor must be on the view's parent chain,
     * or the walk climbs past the root.
     */
    public static int getTopOffset(View view, View ancestor) {
        return view == ancestor ? 0 : view.getTop() + getTopOffset((View) view.getParent(), ancestor);
    }

    public static String getCheckedRadioText(RadioGroup radioGroup) {
        // -1 is RadioGroup's value for no checked button; in that case the result is null.
        if (radioGroup.getCheckedRadioButtonId() == -1) {
            return null;
        } else {
            return ((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
        }

    }

    /**
     * Devices without a phone radio report false, and callPatientPhone then skips the call intent.
     */
    public static boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Sets each given view to GONE, so hidden views take no layout space.
     */
    public static void hideViews(View... views) {
        Stream.of(views).forEach(v -> hide(v));
    }

    /**
     * Returns "{}" for a null intent, the same text that bundleToString gives for missing extras.
     */
    public static String intentExtrasToString(Intent intent) {
        if (intent == null) {
            return "{}";
        }

        return bundleToString(intent.getExtras());
    }

    private static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    private static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Returning true accepts every choice, so the single-choice list keeps the item the user
     * tapped.
     */
    private static boolean allowItemSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
        return true;
    }

    /**
     * Reads the number and owner at the dialog's selected index, which starts at 0 as preselected
     * in showPhoneCallDialog. The call is tracked and PhoneListenerService is started for the
     * patient before dialing. ACTION_CALL dials at once and depends on CALL_PHONE, which
     * showPhoneCallDialog has checked before showing this dialog.
     */
    private static void callPatientPhone(Patient patient, MatomoHelper matomoHelper, Activity activity, User.DeploymentConfig deploymentConfig, MaterialDialog dialog, DialogAction dialogAction) {
        String phone = patient.getPhoneNumberByIndex(dialog.getSelectedIndex()).trim();
        String phoneOwner = patient.getPhoneOwnerOrPlaceholderByIndex(dialog.getSelectedIndex()).trim();

        matomoHelper.trackCallPatient(patient.getId(), phone, phoneOwner);

        activity.startService(PhoneListenerService.createIntent(activity, patient.getId()));

        if (hasTelephony(activity)) {
            // The number is the deployment's calling prefix followed directly by the trimmed
            // number, with nothing between them.
            Uri number = Uri.parse("tel:" + deploymentConfig.getCountryCallingPrefix() + phone);
            Intent callIntent = new Intent(Intent.ACTION_CALL, number);
            activity.startActivity(callIntent);
        }

        // The dialog is dismissed even when no call was placed because the device lacks telephony.
        dialog.dismiss();
    }

    /**
     * Ends every activity in the task, schedules SplashActivity through AlarmManager 100 ms later,
     * and then ends the process, so the app starts again from the splash screen in a new process.
     */
    private static void restartApp(Context context, MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();

        ((Activity) context).finishAffinity();

        // schedule the splash screen to start right after the process exits
        Intent i = new Intent(context, SplashActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code.
        // FLAG_IMMUTABLE is required for pending intents from API 31.
        PendingIntent pi = PendingIntent.getActivity(context, 123456, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pi);
        // The alarm has to be set before this line, because nothing after exit runs.
        System.exit(0);
    }

    private static boolean allowSmsNumberSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
        return true;
    }

    /**
     * Pretty-prints the object as JSON to the debug log under the tag "JsonDebug". A new Gson is
     * built on each call to get the pretty-printing setting.
     */
    public static void logJson(Object object) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(object);

        Log.d("JsonDebug", json);
    }

    /**
     * Opens the messaging app with the prefixed number filled in. The smsto scheme needs no SMS
     * permission, because the user sends the message from that app.
     */
    private static void sendSmsToPatient(Patient patient, User.DeploymentConfig deploymentConfig, Activity activity, MaterialDialog dialog, DialogAction dialogAction) {
        String phone = patient.getPhoneNumberByIndex(dialog.getSelectedIndex()).trim();
        String countryPrefix = deploymentConfig.getCountryCallingPrefix();

        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + countryPrefix + phone));
        activity.startActivity(sendIntent);
        dialog.dismiss();
    }

    /**
     * Lists the patient's numbers and calls the chosen one. A patient with no number ends the flow
     * in hasPhoneNumber, which shows its own dialog. If either phone permission is missing, both
     * are requested instead and no list appears; handlePhonePermissionResult calls back here once
     * both are granted.
     */
    public static void showPhoneCallDialog(Activity activity, Patient patient, MatomoHelper matomoHelper, User.DeploymentConfig deploymentConfig) {
        if (hasPhoneNumber(activity, patient)) {
            if (ContextCompat.checkSelfPermission(activity, (Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, (Manifest.permission.READ_PHONE_STATE)) == PackageManager.PERMISSION_GRANTED) {
                // The labels from getPhoneNumbersWithOwners(true) must sit at the same positions
                // as the numbers returned by getPhoneNumberByIndex, because the selected index is
                // shared between them.
                List<String> phones = Stream.of(patient.getPhoneNumbersWithOwners(true)).toList();

                new MaterialDialog.Builder(activity)
                        .title("Select Phone Number")
                        .items(phones)
                        .itemsCallbackSingleChoice(0, (MaterialDialog dialog, View view, int i, CharSequence text) -> allowItemSelection(dialog, view, i, text))
                        .positiveText(R.string._call)
                        .onPositive((MaterialDialog dialog, DialogAction dialogAction) -> callPatientPhone(patient, matomoHelper, activity, deploymentConfig, dialog, dialogAction))
                        .negativeText(R.string.cancel)
                        .onNegative((MaterialDialog dialog, DialogAction dialogAction) -> dismissDialog(dialog, dialogAction))
                        .show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE}, phonePermissionRequestCode);
            }
        }
    }

    /**
     * Finds the snackbar's text view by the Material library's id and makes its text white. The
     * duration is one of Snackbar's LENGTH constants or a time in milliseconds.
     */
    public static Snackbar makeWhiteTextSnackbar(View parent, String message, int duration) {
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        View snackbarView = snackbar.getView();
        TextView snackbarTextView = (TextView) snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);

        return snackbar;
    }

    /**
     * Uses containsKey rather than a null check, so a key mapped to null returns null instead of
     * the default.
     */
    public static <K, V> V mapValueOrDefault(Map<K, V> map, K key, V defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    private static void cancelDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Returns false for a null patient without showing anything. For a patient whose primary phone
     * is blank, it shows an informational dialog and returns false. Only the primary phone is
     * checked.
     */
    public static boolean hasPhoneNumber(Activity activity, Patient patient) {
        boolean hasPhoneNumber = false;

        if (patient != null) {
            if (StringUtil.isBlankString(patient.getPrimaryPhone())) {
                new MaterialDialog.Builder(activity)
                        .title("No Phone Numbers")
                        .content("This patient has no phone numbers.")
                        .positiveText(R.string._OK)
                        .show();
            } else {
                hasPhoneNumber = true;
            }
        }

        return hasPhoneNumber;
    }

    /**
     * Maps an error to a code and message by searching its message for status strings from
     * resources. Not-found and server-down both map to the not-found code with the maintenance
     * message. Internal-server maps to the time-out message. Anything else, including a null
     * message, gets the unknown code, and the first matching branch wins.
     */
    public static NetworkError toNetworkError(Context context, Throwable e) {
        NetworkError error = new NetworkError();
        String message = e.getMessage() != null ? e.getMessage() : "";

        if (message.contains(context.getString(R.string.status_not_found)) ||
                message.contains(context.getString(R.string.status_server_down))) {
            error.setCode(context.getString(R.string.status_not_found));
            error.setMessage(context.getString(R.string.server_under_maintenance));
        } else if (message.contains(context.getString(R.string.status_internal_server))) {
            error.setCode(context.getString(R.string.status_internal_server));
            error.setMessage(context.getString(R.string.server_time_out));
        } else {
            error.setCode(context.getString(R.string._unknown));
            error.setMessage(context.getString(R.string.something_went_wrong));
        }

        return error;
    }

    /**
     * When relaunchApp is true, shows a dialog that back and outside taps cannot dismiss, whose OK
     * button restarts the process through restartApp. Otherwise it only starts SplashActivity in
     * the current process.
     */
    public static void showRelaunchPrompt(Context context, boolean relaunchApp) {
        if (relaunchApp) {
            new MaterialDialog.Builder(context)
                    .title(R.string.selection_updated)
                    .content(R.string.relaunch_app)
                    .positiveText(R.string._OK)
                    .onPositive((MaterialDialog dialog, DialogAction dialogAction) -> restartApp(context, dialog, dialogAction))
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .show();
        } else {
            context.startActivity(SplashActivity.createIntent(context));
        }
    }

    /**
     * Prefers the URL from the stored deployment config. It falls back to the bundled default when
     * there is no config or when StringUtil.isEmptyString judges its URL empty.
     */
    public static String getAskForHelpUrl(Context context) {
        DeploymentConfig config = M99Preferences.getDeploymentConfig(context);
        String defaultUrl = context.getString(R.string.default_ask_for_help_url);

        if (config == null || StringUtil.isEmptyString(config.getAskForHelpUrl())) {
            return defaultUrl;
        } else {
            return config.getAskForHelpUrl();
        }
    }

    /**
     * The context is cast to Activity, so it must be one. Results come back with
     * storagePermissionRequestCode.
     */
    public static void requestStoragePermissions(Context context) {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                storagePermissionRequestCode);
    }

    /**
     * Builds, but does not show, an indeterminate progress dialog that the user cannot cancel; the
     * caller shows and dismisses it.
     */
    public static MaterialDialog createPleaseWaitDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(R.string._please_wait)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
    }

    /**
     * Does nothing when no button matches or when the match is already checked.
     */
    public static void checkRadioButtonByText(RadioGroup radioGroup, String text) {
        RadioButton rb = findRadioButtonByText(radioGroup, text);

        if (rb != null && !rb.isChecked()) {
            rb.setChecked(true);
        }
    }

    /**
     * The listener runs the action on every selection and ignores the position and id. Nothing
     * happens when the selection is cleared.
     */
    private static void setSpinnerSelectionAction(Action action, MaterialSpinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    action.run();
                } catch (Throwable throwable) {
                    // rethrow always throws, so this throw is never reached at run time and only
                    // tells the compiler that the method ends here. Checked exceptions from the
                    // action therefore leave the listener unwrapped.
                    throw this.<RuntimeException>rethrow(throwable);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            // Rethrows the action's throwable unchanged, checked or not
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Runs the action from onTextChanged on every edit; the before and after callbacks do nothing.
     */
    private static void addTextChangedAction(Action action, EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    action.run();

                } catch (Throwable throwable) {
                    // As in setSpinnerSelectionAction, this throw only satisfies the compiler,
                    // because rethrow never returns.
                    throw this.<RuntimeException>rethrow(throwable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            // Rethrows the action's throwable unchanged, checked or not
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Writes each entry as "key: value; " inside braces. A bundle holding id=5 gives "{ id: 5; }",
     * an empty bundle gives "{ }" and null gives "{}". Null values print as "null", and keys
     * appear in keySet order, which is not sorted.
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("{ ");

        for (String key : bundle.keySet()) {
            stringBuilder.append(key)
                    .append(": ")
                    .append(bundle.get(key))
                    .append("; ");
        }

        stringBuilder.append("}");

        return stringBuilder.toString();
    }

    /**
     * Follows the same selection flow as showPhoneCallDialog but checks no permissions, since the
     * messaging app sends the text.
     */
    public static void showSmsDialog(Activity activity, Patient patient, User.DeploymentConfig deploymentConfig) {
        if (hasPhoneNumber(activity, patient)) {
            List<String> phones = Stream.of(patient.getPhoneNumbersWithOwners(true)).toList();

            new MaterialDialog.Builder(activity)
                    .title("Select Phone Number")
                    .items(phones)
                    .itemsCallbackSingleChoice(0, (MaterialDialog dialog, View view, int i, CharSequence text) -> allowSmsNumberSelection(dialog, view, i, text))
                    .positiveText("Message")
                    .onPositive((MaterialDialog dialog, DialogAction dialogAction) -> sendSmsToPatient(patient, deploymentConfig, activity, dialog, dialogAction))
                    .negativeText(R.string.cancel)
                    .onNegative((MaterialDialog dialog, DialogAction dialogAction) -> cancelDialog(dialog, dialogAction))
                    .show();
        }
    }

    /**
     * Sends the throwable to both Crashlytics and Sentry. For an HttpException with a full
     * response chain and an error body, Crashlytics instead receives a new Throwable whose message
     * joins the request URL, the exception message and the body text. In that case Sentry gets the
     * original exception with the body attached as the "error" hint.
     */
    public static void reportError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException networkError = ((HttpException) throwable);

            // Each link of the response chain is checked, so building the report cannot fail on a
            // null while the error is being reported.
            if (networkError.getLocalizedMessage() != null && networkError.response() != null && networkError.response().raw() != null && networkError.response().raw().request() != null && networkError.response().raw().request().url() != null && networkError.response().errorBody() != null) {

                HttpUrl requestapi = networkError.response().raw().request().url();
                String errorBody = "";
                try {
                    // Reading the body consumes it, since an OkHttp response body can be read only
                    // once. A failed read leaves the body empty and reporting continues.
                    errorBody = ((HttpException) throwable).response().errorBody().string();
                } catch (Exception parseFailed) {
                }


                FirebaseCrashlytics.getInstance().recordException(new Throwable(" " + requestapi.toString() + " " + networkError.getLocalizedMessage() + " " + errorBody));

                Hint hint = new Hint();
                hint.set("error", errorBody);

                Sentry.captureException(throwable, hint);
            } else {
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Sentry.captureException(throwable);
            }

        } else {
            FirebaseCrashlytics.getInstance().recordException(throwable);
            Sentry.captureException(throwable);
        }
    }

    private static boolean allowWhatsappNumberSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
        return true;
    }

    /**
     * Builds a chat URL from the calling prefix and the selected number and opens it with
     * ACTION_VIEW, leaving the choice of handler to the system.
     */
    private static void openWhatsappChat(Patient patient, User.DeploymentConfig deploymentConfig, Activity activity, MaterialDialog dialog, DialogAction dialogAction) {
        String phone = patient.getPhoneNumberByIndex(dialog.getSelectedIndex()).trim();
        String chatUrl = "https://wa.me/" + deploymentConfig.getCountryCallingPrefix() + phone;

        Intent chatIntent = new Intent(Intent.ACTION_VIEW);
        chatIntent.setData(Uri.parse(chatUrl));
        activity.startActivity(chatIntent);
        dialog.dismiss();
    }

    private static void closeDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Follows the same selection flow as showSmsDialog and ends in openWhatsappChat.
     */
    public static void showWhatsappDialog(Activity activity, Patient patient, User.DeploymentConfig deploymentConfig) {
        if (hasPhoneNumber(activity, patient)) {
            List<String> phones = Stream.of(patient.getPhoneNumbersWithOwners(true)).toList();

            new MaterialDialog.Builder(activity)
                    .title("Select Phone Number")
                    .items(phones)
                    .itemsCallbackSingleChoice(0, (MaterialDialog dialog, View view, int i, CharSequence text) -> allowWhatsappNumberSelection(dialog, view, i, text))
                    .positiveText("Whatsapp")
                    .onPositive((MaterialDialog dialog, DialogAction dialogAction) -> openWhatsappChat(patient, deploymentConfig, activity, dialog, dialogAction))
                    .negativeText(R.string.cancel)
                    .onNegative((MaterialDialog dialog, DialogAction dialogAction) -> closeDialog(dialog, dialogAction))
                    .show();
        }
    }

    /**
     * Turns the ISO text of a LocalDate into day-month-year with dashes. Parsing and printing both
     * use the default zone, so the day does not shift. If parsing fails, the current date is
     * printed instead.
     */
    public static String formatLocalDate(LocalDate localDate) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date date = new Date();
        try {
            date = inputFormat.parse(localDate.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

        String result = format.format(date);

        return result;
    }

    /**
     * Writes the bitmap as PNG to the app's external pictures directory, named after the patient
     * with spaces turned into underscores, and then offers it to share apps. A file with the same
     * name is overwritten. If the write fails, the error is reported and nothing is shared.
     */
    public static void shareBitmap(Context context, Bitmap bitmap, String patientName) {
        File sharedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), patientName.replace(' ', '_') + ".png");
        FileOutputStream out;

        try {
            out = new FileOutputStream(sharedFile);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            reportError(e);
            return;
        }

        // The file must lie under a path declared for this FileProvider authority; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "org.belneren.mobile99dots.fileprovider", sharedFile);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(context.getContentResolver().getType(uri));
        // Grants the receiving app temporary read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser starts only when some app can handle the intent, which avoids
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "Share " + patientName));
        }
    }

    /**
     * True only when both external storage permissions are granted.
     */
    public static boolean hasStoragePermissions(Context context) {
        boolean hasWritePermissions = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasReadPermissions = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return hasWritePermissions && hasReadPermissions;
    }

    /**
     * Writes the PDF to the public Downloads directory under the patient's name, with spaces
     * replaced by underscores, and then offers it for sharing. A write failure is reported and
     * nothing is shared.
     */
    public static void savePdfAndShare(Context context, PdfDocument document, String patientName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File sharedFile = new File(dir.getAbsolutePath() + File.separator + patientName.replace(' ', '_') + ".pdf");

        try (FileOutputStream out = new FileOutputStream(sharedFile)) {
            // The document is closed whether or not the write succeeds. Callers must not use it
            // after this call.
            document.writeTo(out);
        } catch (IOException e) {
            reportError(e);
            return;
        } finally {
            document.close();
        }

        // Sharing happens only when the file exists after the write.
        if (sharedFile.exists()) {
            Uri uri = FileProvider.getUriForFile(context, "org.belneren.mobile99dots.fileprovider", sharedFile);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, "Sharing " + patientName));
            }
        }
    }

    /**
     * Renders minutes and seconds, each padded to two digits, and drops whole hours. For example,
     * 3725 seconds is 62 minutes and 5 seconds, which gives "02:05".
     */
    public static String formatDuration(int seconds) {
        int remainingSeconds = seconds % 60;
        int minutes = seconds / 60;
        int remainingMinutes = minutes % 60;

        return Util.twoDigitFormat.format(remainingMinutes) + ":" + Util.twoDigitFormat.format(remainingSeconds);
    }

    /**
     * The dialog and its listener are built on every call but shown only when no review is
     * recorded and M99Preferences allows a prompt. The shown date is saved before showing, so the
     * next shouldShowPrompt check can take it into account.
     */
    public static void showReviewPrompt(Context context, String supportUrl, MatomoHelper matomoHelper) {
        final EWDialog window = new EWDialog(context, context.getString(R.string.review_prompt_pos_text), context.getString(R.string.review_prompt_neg_text), context.getString(R.string.review_prompt_content), " ");

        window.setListener(isPositive -> onReviewPromptResult(context, matomoHelper, supportUrl, window, isPositive));

        if (!M99Preferences.isReviewDone(context) && M99Preferences.shouldShowPrompt(context)) {
            M99Preferences.savePromptShownDate(context);

            window.show();
        }
    }

    /**
     * A positive answer starts the in-app review and tracks that choice. A negative answer opens
     * the support URL and tracks feedback. The dialog closes in both cases.
     */
    private static void onReviewPromptResult(Context context, MatomoHelper matomoHelper, String supportUrl, EWDialog window, boolean isPositive) {
        if (isPositive) {
            Util.requestReview(context);
            matomoHelper.trackClickRateNow();
        } else {
            context.startActivity(Util.viewUrlIntent(supportUrl));
            matomoHelper.trackClickFeedback();
        }
        window.dismiss();
    }

    /**
     * Treats timestamp as seconds since the epoch. The cast to long before multiplying avoids int
     * overflow, which would hit any value above 2,147,483. An empty zone ID leaves the shared
     * formatter on its last zone, and a non-empty suffix is appended after a space.
     */
    public static String formatTimestamp(int timestamp, String timeZoneId, String suffix) {
        Date date = new Date((long) timestamp * 1000);

        if (!StringUtil.isEmptyString(timeZoneId)) {
            dateTimeFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        }

        String response;

        if (!StringUtil.isEmptyString(suffix)) {
            response = dateTimeFormat.format(date) + " " + suffix;
        } else {
            response = dateTimeFormat.format(date);
        }

        return response;
    }

    /**
     * Falls back to the generic error string for an empty message and shows it briefly through
     * EWToast.
     */
    public static void showToast(Context context, String message) {
        String displayMessage;

        if (StringUtil.isEmptyString(message)) {
            displayMessage = context.getString(R.string.something_went_wrong);
        } else {
            displayMessage = message;
        }

        EWToast toast = new EWToast(context);
        toast.showMessage(displayMessage, Toast.LENGTH_SHORT);
    }

}
