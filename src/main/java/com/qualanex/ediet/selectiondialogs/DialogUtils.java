// Selection, picker and notice dialogs shared by the screens, with their callbacks.
package com.qualanex.ediet.selectiondialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.Utils.ImageRequestUtils;
import com.qualanex.ediet.Utils.OnClickListener;
import com.qualanex.ediet.databinding.CustomNumberDialogBinding;
import com.qualanex.ediet.databinding.DialogLockedBinding;
import com.qualanex.ediet.databinding.DialogMissedBinding;
import com.qualanex.ediet.databinding.DialogRecipeAccessDeniedBinding;
import com.qualanex.ediet.databinding.DialogStravaHelpBinding;
import com.qualanex.ediet.databinding.DialogTakenBinding;
import com.qualanex.ediet.databinding.DialogTextBoxBinding;
import com.qualanex.ediet.databinding.DialogTimepickerBinding;
import com.qualanex.ediet.databinding.InstallZoomDialogBinding;
import com.qualanex.ediet.databinding.MultipleDaysSelectionDialogBinding;
import com.qualanex.ediet.databinding.MultipleSearchAddDialogBinding;
import com.qualanex.ediet.databinding.MultipleSearchDialogBinding;
import com.qualanex.ediet.databinding.SimpleNumberDialogBinding;
import com.qualanex.ediet.databinding.SingleSearchDialogBinding;
import com.qualanex.ediet.databinding.SingleSelectionListRowBinding;
import com.qualanex.ediet.databinding.UserSelectionDialogBinding;
import com.qualanex.ediet.profile.shipping.ShippingAddressActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers and keeps no state between calls; each dialog captures its own binding
 * and list in lambdas. Where a choice is reported, the dialog is dismissed before the listener
 * runs.
 */
public class DialogUtils {

    /** position is the item's index in the list that was passed in, also after a search. */
    public interface OnSingleItemSelectedListener {
        void onItemSelected(int position, SingleSelectionModel item);
    }

    public interface OnCustomItemPicked {
        /**
         * Used for every single-string result here: picker values, times, notes and the codes "1"
         * and "2".
         */
        void onNumberPicked(String number);
    }

    public interface OnValueSelected extends OnCustomItemPicked {
        void getValue(String value);

        @Override
        default void onNumberPicked(String number) {
            // Lets a caller implement only getValue; the dialogs call onNumberPicked, and this
            // default forwards the string to getValue unchanged.
            getValue(number);
        }
    }

    /** Gets the whole list back, each item's isSelected() telling whether it is ticked. */
    public interface OnMultipleItemsSelected {
        void onMultipleItemsSelected(ArrayList<MultipleSelectionModel> items);
    }

    public interface OnMultipleItemsSelectedWithAdd {
        void onMultipleItemsSelected(ArrayList<MultipleSelectionModel> items);

        /** The add button was tapped: the caller asks for a new item. */
        void onAddRequest(ArrayList<MultipleSelectionModel> items);
    }

    public interface OnNumberPicked {
        /**
         * value is the shown text, pos is its row in that unit's list, and unit is one of
         * HEIGHT_UNITS.
         */
        void onNumberPicked(String value, int pos, String unit);
    }

    /**
     * Index 0 is feet and inches and index 1 is centimetres; heights() and the unit wheel both
     * rely on this order.
     */
    private static final String[] HEIGHT_UNITS = {"ft. in.", "cms"};

    /**
     * Every dialog in this class except getBasicInfoDialog is built here, so they all get
     * dialog_background_drawable. A null title is left unset, and cancelable false stops the back
     * key and outside taps from closing the dialog.
     */
    private static AlertDialog show(Context context, String title, View view, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable);
        if (title != null) builder.setTitle(title);
        AlertDialog dialog = builder.show();
        // The window exists only after show().
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.dialog_background_drawable));
        }
        return dialog;
    }

    /**
     * Untitled and cancelable, which is the form most of the dialogs here use.
     */
    private static AlertDialog show(Context context, View view) {
        return show(context, null, view, true);
    }

    // ---- lists ----

    public static ArrayList<SingleSelectionModel> getSingleArrayListWithStringArray(String[] values) {
        ArrayList<SingleSelectionModel> list = new ArrayList<>();
        // Each item's id is its index as a string; for example, values {"Yes","No"} give ids "0"
        // and "1", so a pick maps back to the array.
        for (int i = 0; i < values.length; i++) list.add(new SingleSelectionModel("" + i, values[i]));
        return list;
    }

    public static ArrayList<SingleSelectionModel> getSingleArrayListWithResource(Context context, int arrayRes) {
        return getSingleArrayListWithStringArray(context.getResources().getStringArray(arrayRes));
    }

    public static ArrayList<MultipleSelectionModel> getMultipleArrayListWithStringArray(String[] values) {
        ArrayList<MultipleSelectionModel> list = new ArrayList<>();
        // Every item starts unticked.
        for (int i = 0; i < values.length; i++) list.add(new MultipleSelectionModel("" + i, values[i], false));
        return list;
    }

    public static ArrayList<MultipleSelectionModel> getMultipleArrayListWithResource(Context context, int arrayRes) {
        return getMultipleArrayListWithStringArray(context.getResources().getStringArray(arrayRes));
    }

    public static String[] getStringArrayFromArrayList(ArrayList<String> list) {
        // toArray with an empty array returns a new array of the list's size; an empty list gives
        // an empty array.
        return list.toArray(new String[0]);
    }

    // ---- single selection ----

    public static void getSingleSelectionDialog(Context context, ArrayList<SingleSelectionModel> list, OnSingleItemSelectedListener listener) {
        // Has a null title and no selected label, so no row is bold.
        getSingleSelectionDialogSetSelected(context, null, list, null, listener);
    }

    public static void getSingleSelectionDialog(Context context, String title, ArrayList<SingleSelectionModel> list, OnSingleItemSelectedListener listener) {
        getSingleSelectionDialogSetSelected(context, title, list, null, listener);
    }

    /** Like getSingleSelectionDialog, with the item whose label is selected shown in bold. */
    public static void getSingleSelectionDialogSetSelected(Context context, String title, ArrayList<SingleSelectionModel> list, String selected, OnSingleItemSelectedListener listener) {
        UserSelectionDialogBinding binding = UserSelectionDialogBinding.inflate(LayoutInflater.from(context));
        // A one-slot array lets the click lambda, which is created before the dialog exists, reach
        // the dialog after show() fills the slot. A row can only be tapped once the dialog is
        // showing, so dialog[0] is set by then.
        AlertDialog[] dialog = new AlertDialog[1];
        SelectionAdapter adapter = new SelectionAdapter(list, selected, position -> {
            dialog[0].dismiss();
            // The dialog is dismissed first, so the listener sees it already closed.
            listener.onItemSelected(position, list.get(position));
        });
        setUp(context, binding.selectionRe, adapter);
        // Shown after setUp, so the rows are bound when the window appears.
        dialog[0] = show(context, title, binding.getRoot(), true);
    }

    public static void getSingleSearchDialog(Context context, ArrayList<SingleSelectionModel> list, OnSingleItemSelectedListener listener) {
        SingleSearchDialogBinding binding = SingleSearchDialogBinding.inflate(LayoutInflater.from(context));
        AlertDialog[] dialog = new AlertDialog[1];
        SelectionAdapter adapter = new SelectionAdapter(list, null, position -> {
            dialog[0].dismiss();
            // After a search the adapter still reports the index into the full list, so
            // list.get(position) is the tapped item and not the row's place among the filtered
            // rows.
            listener.onItemSelected(position, list.get(position));
        });
        setUp(context, binding.selectionRe, adapter);
        // Search typing narrows the rows only; list itself is never reordered or shortened.
        search(binding.search, adapter);
        dialog[0] = show(context, binding.getRoot());
    }

    // ---- multiple selection (ticks change the models in place) ----

    public static void getMultipleSearchDialog(Context context, ArrayList<MultipleSelectionModel> list, OnMultipleItemsSelected listener) {
        MultipleSearchDialogBinding binding = MultipleSearchDialogBinding.inflate(LayoutInflater.from(context));
        // No click listener is passed: items are ticked through their check boxes, which write
        // isSelected straight into the models of list.
        SelectionAdapter adapter = new SelectionAdapter(list, null, null);
        setUp(context, binding.selectionRe, adapter);
        search(binding.search, adapter);
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener gets the same list object the ticks changed, including items the
            // current search hides. Closing with back keeps those ticks in the models but never
            // calls the listener.
            listener.onMultipleItemsSelected(list);
        });
    }

    public static void getMultipleSearchDialogWithAdd(Context context, ArrayList<MultipleSelectionModel> list, OnMultipleItemsSelectedWithAdd listener) {
        MultipleSearchAddDialogBinding binding = MultipleSearchAddDialogBinding.inflate(LayoutInflater.from(context));
        SelectionAdapter adapter = new SelectionAdapter(list, null, null);
        setUp(context, binding.selectionRe, adapter);
        search(binding.search, adapter);
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onMultipleItemsSelected(list);
        });
        binding.add.setOnClickListener(v -> {
            dialog.dismiss();
            // The list goes to onAddRequest with its current ticks, so ticks made before tapping
            // add still reach the caller.
            listener.onAddRequest(list);
        });
    }

    /** selectAll ticks every day, or clears them all when all are ticked already. */
    public static void getMultipleDaysSelectionDialog(Context context, ArrayList<MultipleSelectionModel> list, OnMultipleItemsSelected listener) {
        MultipleDaysSelectionDialogBinding binding = MultipleDaysSelectionDialogBinding.inflate(LayoutInflater.from(context));
        SelectionAdapter adapter = new SelectionAdapter(list, null, null);
        setUp(context, binding.selectionRe, adapter);
        AlertDialog dialog = show(context, binding.getRoot());
        binding.selectAll.setOnClickListener(v -> {
            // all starts true and is ANDed with each item, so it stays true only when every item
            // is ticked, or the list is empty. Every item is then set to the opposite: with 7 of 7
            // days ticked all are cleared, and with 3 of 7 ticked all 7 become ticked.
            boolean all = true;
            for (MultipleSelectionModel model : list) all &= model.isSelected();
            for (MultipleSelectionModel model : list) model.setSelected(!all);
            // The models changed outside the check boxes, so every row must be rebound to show the
            // new states.
            adapter.notifyDataSetChanged();
        });
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onMultipleItemsSelected(list);
        });
    }

    // ---- pickers ----

    public static void getCustomPicker(Context context, String title, String[] values, OnCustomItemPicked listener) {
        // An empty array would give setMaxValue(-1), so no dialog is shown and the listener is
        // never called.
        if (values.length == 0) return;
        CustomNumberDialogBinding binding = CustomNumberDialogBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(title);
        setValues(binding.numberPicker, values, 0);
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            // setValues makes the wheel's value a row index from 0 to values.length - 1, so it
            // indexes values directly.
            listener.onNumberPicked(values[binding.numberPicker.getValue()]);
        });
    }

    /** Gives the time as "hh:mm AM/PM" when twelveHour, else "HH:mm"; it starts at the current time. */
    public static void getTimePicker(Context context, boolean twelveHour, OnCustomItemPicked listener) {
        DialogTimepickerBinding binding = DialogTimepickerBinding.inflate(LayoutInflater.from(context));
        Calendar now = Calendar.getInstance();
        // Pads single digits, so 7 shows as 07 on the wheels; the result below uses the same %02d
        // format.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.US, "%02d", value);
        binding.hour.setFormatter(twoDigits);
        binding.min.setFormatter(twoDigits);
        binding.min.setMinValue(0);
        binding.min.setMaxValue(59);
        binding.min.setValue(now.get(Calendar.MINUTE));
        if (twelveHour) {
            binding.hour.setMinValue(1);
            binding.hour.setMaxValue(12);
            // Calendar.HOUR runs from 0 to 11, so noon and midnight give 0; that is shown as 12 to
            // fit the 1..12 range.
            binding.hour.setValue(now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR));
            binding.ampm.setMinValue(0);
            binding.ampm.setMaxValue(1);
            binding.ampm.setDisplayedValues(new String[]{"AM", "PM"});
            // AM_PM is 0 for AM and 1 for PM, matching the order of the displayed values.
            binding.ampm.setValue(now.get(Calendar.AM_PM));
        } else {
            binding.hour.setMinValue(0);
            binding.hour.setMaxValue(23);
            binding.hour.setValue(now.get(Calendar.HOUR_OF_DAY));
            binding.ampm.setVisibility(View.GONE);
        }
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            // For example, hour 9 and minute 5 give "09:05", which becomes "09:05 PM" when
            // twelveHour is set and the ampm wheel is on 1.
            String time = String.format(Locale.US, "%02d:%02d", binding.hour.getValue(), binding.min.getValue());
            listener.onNumberPicked(twelveHour ? time + " " + (binding.ampm.getValue() == 0 ? "AM" : "PM") : time);
        });
    }

    /**
     * Height picker in "ft. in." (2'0" to 8'0", values like 5'7") or "cms" (120 to 250). unit picks the
     * starting unit and position the starting row; the listener gets the value, its row and its unit.
     */
    public static void getSimpleNumberPickerHeight(Context context, String title, String unit, int position, OnNumberPicked listener) {
        SimpleNumberDialogBinding binding = SimpleNumberDialogBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(title);
        // Any unit other than "cms" (case ignored), null included, starts in feet and inches.
        setValues(binding.numberPickerUnit, HEIGHT_UNITS, HEIGHT_UNITS[1].equalsIgnoreCase(unit) ? 1 : 0);
        // The heights are built for the unit wheel's value, so that wheel must be set first.
        setValues(binding.numberPicker, heights(binding.numberPickerUnit.getValue()), position);
        // Switching unit rebuilds the list and returns to the caller's starting position, not the
        // row that was showing. For example, position 10 is 2'10" in feet and inches and 130 in
        // centimetres.
        binding.numberPickerUnit.setOnValueChangedListener((picker, oldValue, newValue) ->
                setValues(binding.numberPicker, heights(newValue), position));
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            // Both wheels hold indexes, so the text is rebuilt with heights() from the unit now
            // shown; pos is the row within that unit's own list.
            int pos = binding.numberPicker.getValue();
            int unitIndex = binding.numberPickerUnit.getValue();
            listener.onNumberPicked(heights(unitIndex)[pos], pos, HEIGHT_UNITS[unitIndex]);
        });
    }

    /**
     * In feet and inches, row i is 2 + i / 12 feet and i % 12 inches: i = 43 gives 5'7", and the
     * last row, 72, gives 8'0". In centimetres, row i is 120 + i, across 131 rows ending at 250.
     */
    private static String[] heights(int unitIndex) {
        if (unitIndex == 0) {
            String[] values = new String[73];
            for (int i = 0; i < values.length; i++) values[i] = (2 + i / 12) + "'" + (i % 12) + "\"";
            return values;
        }
        String[] values = new String[131];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(120 + i);
        return values;
    }

    /**
     * Fills a wheel with values and moves it to the row position, with the wheel's value being the
     * row index.
     */
    private static void setValues(com.shawnlin.numberpicker.NumberPicker picker, String[] values, int position) {
        // Clears the old labels before the range changes, so the picker never pairs the new range
        // with an array of the old length, such as 73 rows against 131.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamps the starting row into range: -1 gives row 0, and 500 gives the last row.
        picker.setValue(Math.max(0, Math.min(position, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    // ---- notices ----

    /** Asks for the text shown under title; skip passes "". */
    public static void getDialogWithTitle(Context context, String title, OnCustomItemPicked listener) {
        DialogTextBoxBinding binding = DialogTextBoxBinding.inflate(LayoutInflater.from(context));
        binding.title.setText(title);
        AlertDialog dialog = show(context, binding.getRoot());
        binding.save.setOnClickListener(v -> {
            dialog.dismiss();
            // The text is trimmed, so a note of only spaces comes back as "", the same as skip.
            listener.onNumberPicked(binding.note.getText().toString().trim());
        });
        binding.skip.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNumberPicked("");
        });
    }

    /** For a meal marked taken: miss passes "2" (mark it missed instead). */
    public static void getTakenDialog(Context context, OnCustomItemPicked listener) {
        DialogTakenBinding binding = DialogTakenBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = show(context, binding.getRoot());
        // Close never calls the listener; only miss reports a choice.
        binding.close.setOnClickListener(v -> dialog.dismiss());
        binding.miss.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNumberPicked("2");
        });
    }

    /** For a meal marked missed, showing what was eaten instead: miss passes "1" (mark it taken instead). */
    public static void getMissedDialog(Context context, String otherFood, OnCustomItemPicked listener) {
        DialogMissedBinding binding = DialogMissedBinding.inflate(LayoutInflater.from(context));
        binding.text.setText(otherFood);
        AlertDialog dialog = show(context, binding.getRoot());
        // As in the taken dialog, close only dismisses and reports nothing.
        binding.close.setOnClickListener(v -> dialog.dismiss());
        binding.miss.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNumberPicked("1");
        });
    }

    /** Strava help; login runs onReload. */
    public static void getDialogStrava(Context context, Runnable onReload) {
        DialogStravaHelpBinding binding = DialogStravaHelpBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = show(context, binding.getRoot());
        binding.close.setOnClickListener(v -> dialog.dismiss());
        binding.login.setOnClickListener(v -> {
            dialog.dismiss();
            onReload.run();
        });
    }

    /** Explains that the call opens in Zoom, then opens the link. */
    public static void getZoomInstallDialog(Context context, String link) {
        InstallZoomDialogBinding binding = InstallZoomDialogBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = show(context, binding.getRoot());
        binding.done.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // NEW_TASK lets the activity start from a context that is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    public static void getAccessDeniedDialog(Context context) {
        DialogRecipeAccessDeniedBinding binding = DialogRecipeAccessDeniedBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = show(context, binding.getRoot());
        binding.close.setOnClickListener(v -> dialog.dismiss());
        // Both buttons only close the dialog; there is no callback.
        binding.done.setOnClickListener(v -> dialog.dismiss());
    }

    /** The session was refused by the server: login signs out and opens the sign-in screen. */
    public static void showLoginDialog(Context context) {
        // A dialog needs a live Activity window, so with any other context, or an Activity already
        // finishing, nothing is shown.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        DialogLockedBinding binding = DialogLockedBinding.inflate(LayoutInflater.from(context));
        // Not cancelable, so only close or login can dismiss it.
        AlertDialog dialog = show(context, null, binding.getRoot(), false);
        binding.close.setOnClickListener(v -> dialog.dismiss());
        binding.login.setOnClickListener(v -> {
            dialog.dismiss();
            new ImageRequestUtils().finishActivity(context);
        });
    }

    /** The client's city failed validation: asks for the address, which ShippingAddressActivity edits. */
    public static void getBasicInfoDialog(Activity activity, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update your address")
                .setMessage("Please add your city in your address so we can check that we deliver to you.")
                .setCancelable(cancelable)
                .setPositiveButton("Update", (d, which) -> activity.startActivity(new Intent(activity, ShippingAddressActivity.class)));
        // With cancelable false and no negative button, Update is the only way out of the dialog.
        if (cancelable) builder.setNegativeButton("Later", null);
        builder.show();
    }

    // ---- list plumbing ----

    private static void setUp(Context context, RecyclerView recyclerView, SelectionAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    private static void search(EditText search, SelectionAdapter adapter) {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke, using the whole current text.
                adapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Rows for SingleSelectionModel items (a label; a tap reports the item's index) or
     * MultipleSelectionModel items (a check box bound to isSelected). filter keeps the labels
     * that contain the query, ignoring case.
     */
    private static class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds SingleSelectionModel or MultipleSelectionModel items under the caller's own list
         * reference, so ticks in the rows change the caller's models.
         */
        private final List<?> items;
        private final String selected;
        private final OnClickListener onClick;
        /**
         * Holds the indexes into items of the rows now shown, in list order, so row p shows
         * items.get(shown.get(p)). For example, labels {Apple, Banana, Grape} with the query "ap"
         * give shown {0, 2}.
         */
        private final ArrayList<Integer> shown = new ArrayList<>();

        SelectionAdapter(List<?> items, String selected, OnClickListener onClick) {
            this.items = items;
            this.selected = selected;
            this.onClick = onClick;
            // Starts with every item shown, since an empty query matches any label.
            filter("");
        }

        private static String label(Object item) {
            // Any item that is not a MultipleSelectionModel is cast to SingleSelectionModel, so
            // items must be one of the two types. A null label counts as "" and only matches an
            // empty query.
            String label = item instanceof MultipleSelectionModel ? ((MultipleSelectionModel) item).getLabel() : ((SingleSelectionModel) item).getLabel();
            return label == null ? "" : label;
        }

        void filter(String query) {
            shown.clear();
            // The query and the label are both lower-cased with Locale.ROOT, so matching does not
            // change with the device language; spaces around the query are ignored.
            String q = query.trim().toLowerCase(Locale.ROOT);
            for (int i = 0; i < items.size(); i++) {
                if (label(items.get(i)).toLowerCase(Locale.ROOT).contains(q)) shown.add(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 builds a plain CheckBox row, and type 0 builds the single-selection row
            // layout.
            return items.get(shown.get(position)) instanceof MultipleSelectionModel ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = new CheckBox(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                view = SingleSelectionListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
            }
            // Uses an anonymous subclass because ViewHolder is abstract and these rows need no
            // extra fields.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // index is the item's position in the full list, which is what taps report.
            int index = shown.get(position);
            Object item = items.get(index);
            if (item instanceof MultipleSelectionModel) {
                MultipleSelectionModel model = (MultipleSelectionModel) item;
                CheckBox box = (CheckBox) holder.itemView;
                // Removing the old listener first keeps setChecked from writing this row's state
                // into the model the recycled box was last bound to.
                box.setOnCheckedChangeListener(null);
                box.setText(model.getLabel());
                box.setChecked(model.isSelected());
                box.setOnCheckedChangeListener((button, checked) -> model.setSelected(checked));
            } else {
                SingleSelectionListRowBinding row = SingleSelectionListRowBinding.bind(holder.itemView);
                row.label.setText(label(item));
                // A row is bold only when its label equals selected exactly, case included; a null
                // selected makes no row bold.
                row.label.setTypeface(null, label(item).equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
                // onClick is null in the multiple-selection dialogs, but their rows are check
                // boxes and never reach this branch.
                holder.itemView.setOnClickListener(v -> onClick.onClick(index));
            }
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
