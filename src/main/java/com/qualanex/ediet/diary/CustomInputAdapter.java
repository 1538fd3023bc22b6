/*
 * Renders a list of configurable diary fields in a RecyclerView and writes each edit straight back
 * into the bound CustomInputModel, so the list itself holds the entered values. The row's type
 * picks its widget: "number" shows the number EditText, "text" and "textarea" show the editable
 * input field, and "single_select" and "multiple_select" turn the input into a non-focusable field
 * that opens a DialogUtils search dialog. Options come from the model's comma-separated values
 * string, and multi-select choices are stored back as a comma-joined string. The context passed in
 * must be an AppCompatActivity, because the focus handlers cast it to one.
 */
package com.qualanex.ediet.diary;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.ediet.R;
import com.qualanex.ediet.databinding.CustomInputDiaryItemBinding;
import com.qualanex.ediet.profile.CustomInputModel;
import com.qualanex.ediet.selectiondialogs.DialogUtils;
import com.qualanex.ediet.selectiondialogs.MultipleSelectionModel;
import com.qualanex.ediet.selectiondialogs.SingleSelectionModel;

import java.util.ArrayList;

public class CustomInputAdapter extends RecyclerView.Adapter<CustomInputAdapter.MyViewHolder> {

    private ArrayList<CustomInputModel> list;
    /**
     * Holds the most recently inflated row binding. onCreateViewHolder sets it just before
     * constructing MyViewHolder, whose constructor reads its views from here, so those two steps
     * must stay in that order.
     */
    private CustomInputDiaryItemBinding binding;
    private Context mCtx;

    public CustomInputAdapter(ArrayList<CustomInputModel> list, Context ctx) {
        this.list = list;
        this.mCtx = ctx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        binding = CustomInputDiaryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout view = binding.getRoot();
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CustomInputModel model = list.get(position);
        holder.title.setText("" + model.getTitle());
        // Type matching ignores case, so "Number" also takes this branch. A type not matched
        // anywhere below leaves only the input field shown, with its hint set.
        if (model.getType().equalsIgnoreCase("number")) {
            holder.input.setVisibility(View.GONE);
            holder.number.setVisibility(View.VISIBLE);
            // A recycled holder still carries the watcher of the model it showed before. That
            // watcher is removed first so the setText below does not copy this row's text into
            // that other model.
            if (holder.numberWatcher != null) {
                holder.number.removeTextChangedListener(holder.numberWatcher);
            }
            // An empty stored value is replaced by the default through the field directly, so the
            // default both shows in the field and becomes the saved value.
            if (model.getValue().isEmpty()) {
                model.value = model.getDefaultVal();
            }
            holder.number.setText(model.getValue());
            holder.number.setHint(model.getTitle());
            // The watcher captures this position's model and copies every keystroke into it. It is
            // kept on the holder so the next bind can detach it.
            holder.numberWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    model.setValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached only after setText, so filling in the stored value does not trigger a
            // write.
            holder.number.addTextChangedListener(holder.numberWatcher);
            // On gaining focus, the window's not-focusable and alternate-input flags are cleared
            // and the soft keyboard is forced visible. This needs mCtx to be an AppCompatActivity.
            holder.number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        Log.d("Focus aya", "Please hoja");
                        holder.number.requestFocus();
                        ((AppCompatActivity) mCtx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        ((AppCompatActivity) mCtx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    } else {
                        Log.d("Focus gaya", "Please hoja");
                    }
                }
            });
        } else {
            holder.number.setVisibility(View.GONE);
            holder.input.setVisibility(View.VISIBLE);
            // Same detach-before-setText step as the number branch, applied to the shared input
            // field.
            if (holder.inputWatcher != null) {
                holder.input.removeTextChangedListener(holder.inputWatcher);
            }
            // The placeholder is used as the hint when present, and the title otherwise.
            if (model.getPlaceholder() != null) {
                holder.input.setHint(model.getPlaceholder());
            } else {
                holder.input.setHint(model.getTitle());
            }
            if (model.getType().equalsIgnoreCase("text") || model.getType().equalsIgnoreCase("textarea")) {
                if (model.getType().equalsIgnoreCase("textarea")) {
                    holder.input.setLines(5);
                } else {
                    holder.input.setLines(1);
                }
                // Undoes what a select row may have left on this recycled view: the drop-down
                // arrow, the disabled focus and the click listener that opens a dialog.
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.input.setFocusableInTouchMode(true);
                holder.input.setOnClickListener(null);
                if (model.getValue().isEmpty()) {
                    model.value = model.getDefaultVal();
                }
                holder.input.setText(model.getValue());
                holder.inputWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        model.setValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.input.addTextChangedListener(holder.inputWatcher);
                holder.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            Log.d("Focus aya", "Please hoja");
                            holder.input.requestFocus();
                            ((AppCompatActivity) mCtx).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            ((AppCompatActivity) mCtx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        } else {
                            Log.d("Focus gaya", "Please hoja");
                        }
                    }
                });
            } else if (model.getType().equalsIgnoreCase("single_select")) {
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                // The field is not focusable, so a tap fires the click listener instead of opening
                // the keyboard, and the value changes only through the dialog.
                holder.input.setFocusable(false);
                holder.input.setText(model.getValue());

                // Options come from splitting the values string at each comma, so
                // "Low,Medium,High" gives three choices. Spaces around commas stay in the labels.
                String[] values = model.getValues().split(",");
                holder.input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.getSingleSearchDialog(mCtx, DialogUtils.getSingleArrayListWithStringArray(values), new DialogUtils.OnSingleItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, SingleSelectionModel model1) {
                                // The chosen label is both stored as the value and shown.
                                model.setValue(model1.getLabel());
                                holder.input.setText(model1.getLabel());
                            }
                        });
                    }
                });
            } else if (model.getType().equalsIgnoreCase("multiple_select")) {
                holder.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0);
                holder.input.setFocusable(false);
                // Builds the option list with the currently stored choices pre-selected and sets
                // the field's initial text. The same list instance is handed to every dialog
                // opened from this row.
                ArrayList<MultipleSelectionModel> valuesList = getList(model.getValues().split(","), model.getValue().split(","), holder);
                holder.input.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.getMultipleSearchDialog(mCtx, valuesList, new DialogUtils.OnMultipleItemsSelected() {
                            @Override
                            public void onMultipleItemsSelected(ArrayList<MultipleSelectionModel> itemsObject) {
                                // Joins the labels of selected items with commas in list order and
                                // counts them. For example, picking "Eggs" and "Milk" stores
                                // "Eggs,Milk" and shows "2 selected", a single pick shows its
                                // label, and no pick stores and shows an empty string.
                                String preValue = "";
                                int count = 0;
                                for (int i = 0; i < itemsObject.size(); i++) {
                                    if (itemsObject.get(i).isSelected()) {
                                        count++;
                                        holder.input.setText(itemsObject.get(i).getLabel());
                                        if (preValue.isEmpty()) {
                                            preValue = preValue + itemsObject.get(i).getLabel();
                                        } else {
                                            preValue = preValue + "," + itemsObject.get(i).getLabel();
                                        }
                                    }
                                }
                                model.setValue(preValue);
                                holder.input.setText(preValue);
                                if (count > 1) {
                                    holder.input.setText(count + " selected");
                                }
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Marks each option whose label equals any entry of value, ignoring case. It then sets the
     * field's text in the same format as the dialog result: the matched entry for one match, "N
     * selected" for more, and empty for none. An option matched by two value entries counts twice,
     * so value "a,A" against option "a" shows "2 selected".
     */
    private ArrayList<MultipleSelectionModel> getList(String[] split, String[] value, MyViewHolder holder) {
        ArrayList<MultipleSelectionModel> list = DialogUtils.getMultipleArrayListWithStringArray(split);
        int countSelected = 0;
        String matched = "";
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < value.length; j++) {
                if (list.get(i).getLabel().equalsIgnoreCase(value[j])) {
                    list.get(i).setSelected(true);
                    countSelected++;
                    matched = value[j];
                }
            }
        }

        if (countSelected > 1) {
            holder.input.setText(countSelected + " selected");
        } else if (countSelected == 1) {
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

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        EditText input, number;
        TextWatcher numberWatcher, inputWatcher;

        public MyViewHolder(View view) {
            super(view);
            // Reads the views from the adapter's binding field, which must hold the binding just
            // inflated for this row.
            title = binding.title;
            input = binding.input;
            number = binding.number;
        }
    }
}
