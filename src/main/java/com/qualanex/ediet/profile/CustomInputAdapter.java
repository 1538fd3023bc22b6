/*
 * Builds a form from CustomInputModel entries. Each entry appears either as a numeric field or as
 * a general field, and the type string decides whether the general field acts as free text, a
 * multi-line area, a single-choice picker or a multiple-choice picker. Edits and picks are written
 * straight back into the model objects of the list, so the caller reads the entered values from
 * that same list. Numeric and text fields use TextWatchers kept on the holder, and these are
 * removed at the start of every bind before new text is set. Picker options come from the model's
 * comma-separated values, and a multiple pick is stored as comma-joined labels.
 */
package com.qualanex.ediet.profile;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;

import java.util.ArrayList;

public class CustomInputAdapter extends RecyclerView.Adapter<CustomInputAdapter.MyViewHolder> {
    private ArrayList<CustomInputModel> list;
    private Context mCtx;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText input, number;
        /**
         * Watchers installed by the last bind, kept so the next bind can detach them before it
         * reuses the fields for another entry.
         */
        TextWatcher inputWatcher, numberWatcher;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            input = view.findViewById(R.id.input);
            number = view.findViewById(R.id.number);
        }
    }

    public CustomInputAdapter(ArrayList<CustomInputModel> list, Context mCtx) {
        this.list = list;
        this.mCtx = mCtx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_input_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final CustomInputModel model = list.get(position);
        // Detaching first stops setText below from firing the previous entry's watcher and writing
        // this row's text into the wrong model.
        holder.input.removeTextChangedListener(holder.inputWatcher);
        holder.number.removeTextChangedListener(holder.numberWatcher);
        // Required entries get an asterisk after the title.
        if (model.required) {
            holder.title.setText(model.getTitle() + "*");
        } else {
            holder.title.setText(model.getTitle() + "");

        }

        // Type names are matched ignoring case; number shows the numeric field, and every other
        // type uses the general field.
        if (model.getType().equalsIgnoreCase("number")) {
            holder.input.setVisibility(View.GONE);
            holder.number.setVisibility(View.VISIBLE);
            // An empty value is replaced in the model by the default, yet the field is left blank
            // so the hint shows; the default stays in the model until the user types.
            if (model.getValue().isEmpty()) {
                model.value = model.getDefaultVal();
                holder.number.setText("");
            } else {
                holder.number.setText(model.getValue());
            }
            if (model.placeholder.isEmpty()) {
                holder.number.setHint(model.getTitle());
            } else {
                holder.number.setHint(model.getPlaceholder());
            }
            // Every keystroke copies the full text into the model, so clearing the field stores an
            // empty string.
            holder.number.addTextChangedListener(holder.numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    model.setValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // On focus the context is cast to AppCompatActivity, so this adapter must be given an
            // activity of that type. The window flags that block the keyboard are then cleared,
            // and the soft keyboard is set to stay visible.
            holder.number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        Log.d("Focus aya", "Please hoja");
                        holder.number.requestFocus();
                        // Make the window focusable for input and force the soft keyboard to show
                        ((AppCompatActivity) mCtx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        ((AppCompatActivity) mCtx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    } else {
                        Log.d("Focus gaya", "Please hoja");
                    }
                }
            });
        } else {
            // Any type other than text, textarea, single_select or multiple_select shows only the
            // hint, with no text or handlers set.
            holder.number.setVisibility(View.GONE);
            holder.input.setVisibility(View.VISIBLE);

            if (model.placeholder.isEmpty()) {
                holder.input.setHint(model.getTitle());
            } else {
                holder.input.setHint(model.getPlaceholder());
            }

            // Text and textarea share one path; the click listener and arrow icon are cleared
            // because this holder may last have shown a picker.
            if (model.getType().equalsIgnoreCase("text") || model.getType().equalsIgnoreCase("textarea")) {
                holder.input.setFocusableInTouchMode(true);
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.input.setOnClickListener(null);
                // A textarea starts at three lines, while plain text is pinned to one.
                if (model.getType().equalsIgnoreCase("textarea")) {
                    holder.input.setMinLines(3);
                } else {
                    holder.input.setLines(1);
                    holder.input.setMinLines(1);
                }
                // Unlike the numeric field, here the default is both stored and shown.
                if (model.getValue().isEmpty()) {
                    model.value = model.getDefaultVal();
                }
                holder.input.setText(model.getValue());

                holder.input.addTextChangedListener(holder.inputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        model.setValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                holder.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            Log.d("Focus aya", "Please hoja");
                            holder.input.requestFocus();
                            // Make the window focusable for input and force the soft keyboard to show
                            ((AppCompatActivity) mCtx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            ((AppCompatActivity) mCtx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } else {
                            Log.d("Focus gaya", "Please hoja");
                        }
                    }
                });
            } else if (model.getType().equalsIgnoreCase("single_select")) {
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                holder.input.setFocusable(false);
                holder.input.setText(model.getValue());
                // Options are split on commas without trimming, so a list written as A, B yields a
                // second option with a leading space.
                final String[] values = model.getValues().split(",");
                holder.input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.getSingleSearchDialog(mCtx, DialogUtils.getSingleArrayListWithStringArray(values), new DialogUtils.OnSingleItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, SingleSelectionModel model1) {
                                // The chosen label replaces the model value and the field text
                                // together.
                                model.setValue(model1.getLabel());
                                holder.input.setText(model1.getLabel());
                            }
                        });
                    }
                });
            } else if (model.getType().equalsIgnoreCase("multiple_select")) {
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                holder.input.setFocusable(false);
                // getList preselects the options that match the stored value and also sets the
                // field text.
                final ArrayList<MultipleSelectionModel> valuesList = getList(model.getValues().split(","), model.getValue().split(","), holder);
                holder.input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.getMultipleSearchDialog(mCtx, valuesList, new DialogUtils.OnMultipleItemsSelected() {
                            @Override
                            public void onMultipleItemsSelected(ArrayList<MultipleSelectionModel> items) {

                                // Example: picking A and C from A,B,C stores A,C and shows 2
                                // selected. Picking only B stores B and leaves B, set in the loop,
                                // as the text. Picking none stores an empty string and clears the
                                // text.
                                int locations = 0;
                                String data = "";
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).isSelected()) {
                                        locations++;
                                        holder.input.setText(items.get(i).getLabel());
                                        if (data.isEmpty()) {
                                            data += items.get(i).getLabel();
                                        } else {
                                            data += "," + items.get(i).getLabel();
                                        }
                                    }
                                }
                                model.setValue(data);
                                if (locations > 1) {
                                    holder.input.setText(locations + " selected");
                                } else if (locations == 0) {
                                    holder.input.setText("");
                                }
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Marks each option whose label equals a stored value, ignoring case, and counts every such
     * match; it then shows the count, the single matched label or nothing. For options A,B,C and
     * stored a,c, A and C are selected, locations is 2 and the field reads 2 selected. An empty
     * stored value splits to one empty string, which matches no non-empty option.
     */
    private ArrayList<MultipleSelectionModel> getList(String[] values, String[] selectedValues, MyViewHolder holder) {
        ArrayList<MultipleSelectionModel> list = DialogUtils.getMultipleArrayListWithStringArray(values);
        int locations = 0;
        String matched = "";
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < selectedValues.length; j++) {
                if (list.get(i).getLabel().equalsIgnoreCase(selectedValues[j])) {
                    list.get(i).setSelected(true);
                    locations++;
                    matched = selectedValues[j];
                }
            }
        }
        if (locations > 1) {
            holder.input.setText(locations + " selected");
        } else if (locations == 1) {
            holder.input.setText(matched);
        } else {
            holder.input.setText("");
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
