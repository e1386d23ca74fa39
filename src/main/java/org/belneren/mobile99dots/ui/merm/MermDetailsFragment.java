/*
 * Shows one allocated device's details as key/value rows in a table. newInstance packs the details
 * into the fragment arguments, onCreate unpacks them into the details field, and onViewCreated
 * builds the table from that field. The arguments must therefore be set before onCreate runs. Each
 * row is inflated from the same row layout by createInfoRow, and the alarm time rows appear only
 * when their flags allow.
 */
package org.belneren.mobile99dots.ui.merm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.belneren.mobile99dots.R;
import org.belneren.mobile99dots.models.MermDetails;
import org.belneren.mobile99dots.ui.BaseFragment;
import org.parceler.Parcels;

public class MermDetailsFragment extends BaseFragment
{
    /**
     * The details are stored under the key "MermDetails", which onCreate reads back. Both places
     * must use the same key.
     */
    public static MermDetailsFragment newInstance(MermDetails mermDetails)
    {
        MermDetailsFragment fragment = new MermDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MermDetails", Parcels.wrap(mermDetails));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null until onCreate unwraps the arguments; read by populateDetailsTable.
     */
    private MermDetails details;

    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.table) TableLayout table;

    @Override protected int getLayoutResId()
    {
        return R.layout.fragment_merm_details;
    }

    /**
     * populateDetailsTable dereferences details. If onCreate found no arguments, details is still null
     * here and the call throws.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        populateDetailsTable();
    }

    /**
     * The row is inflated with a null parent, so the layout's root parameters are not applied
     * until the table adds it. Key and value are set exactly as given, including an empty string.
     */
    private View createInfoRow(LayoutInflater inflater, String key, String value)
    {
        View row = inflater.inflate(R.layout.table_row_basic_info, null);

        TextView textKey = row.findViewById(R.id.key);
        textKey.setText(key);

        TextView textValue = row.findViewById(R.id.value);
        textValue.setText(value);

        return row;
    }

    public void populateDetailsTable()
    {
        // Clearing first means repeated calls rebuild the table instead of appending a second copy
        // of the rows.
        table.removeAllViews();

        // One pattern serves both to parse the last-opened string and to format the refill alarm
        // date-time: day first, then a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // Holds the current time unless the last-opened string parses. Example: "15-03-2000 10:20"
        // parses to year 2000, so that row shows never. "bad" fails to parse, the stack trace is
        // printed, and the raw string is shown because the year stays the current one.
        Calendar toCompare = Calendar.getInstance();

        if (details.getLastOpened() != null)
        {
            try
            {
                toCompare.setTime(simpleDateFormat.parse(details.getLastOpened()));
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());

        table.addView(createInfoRow(inflater, getString(R.string.serial_number), details.getImei()));
        table.addView(createInfoRow(inflater, getString(R.string.allocated_date), details.getAllocatedOn()));
        table.addView(createInfoRow(inflater, getString(R.string.last_seen), details.getLastSeen() != null ? details.getLastSeen() : getString(R.string.never)));
        // a last-opened date in the year 2000 is shown as never opened
        table.addView(createInfoRow(inflater, getString(R.string.last_opened), (details.getLastOpened() != null && toCompare.get(Calendar.YEAR) != 2000 ? details.getLastOpened() : getString(R.string.never))));
        table.addView(createInfoRow(inflater, getString(R.string.last_known_battery_level), details.getLastBattery()));
        table.addView(createInfoRow(inflater, "RT Hours", details.getRTHours()));
        table.addView(createInfoRow(inflater, getString(R.string.alarm_enabled), (details.isAlarmEnabled() ? getString(R.string._yes) : getString(R.string._no))));
        if (details.isAlarmEnabled())
            table.addView(createInfoRow(inflater, getString(R.string.alarm_time), details.getAlarmTime()));
        table.addView(createInfoRow(inflater, getString(R.string.refill_alarm_enabled), (details.isRefillAlarmEnabled() ? getString(R.string._yes) : getString(R.string._no))));
        // The else belongs to the inner if. With the refill alarm enabled but no date-time, the
        // row shows an empty value; with it disabled, no refill time row is added at all.
        if (details.isRefillAlarmEnabled())
            if (details.getRefillAlarmDateTime() != null)
                table.addView(createInfoRow(inflater, getString(R.string.refill_alarm_time), simpleDateFormat.format(details.getRefillAlarmDateTime())));
            else
                table.addView(createInfoRow(inflater, getString(R.string.refill_alarm_time), ""));
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            details = Parcels.unwrap(getArguments().getParcelable("MermDetails"));
    }
}
