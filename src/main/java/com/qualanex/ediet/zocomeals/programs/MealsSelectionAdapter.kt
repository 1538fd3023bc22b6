/*
 * Shows a list of MealsModel rows, each with a checkbox, a meal name and a meal-type field.
 * Assigning data swaps the list and redraws every row. Each bind copies the model's state into the
 * views and attaches click handlers that change that same model object, so the host reads the
 * user's choices back from the list it supplied. Tapping the type field sends the row position to
 * clickListener. When a shared-preference flag equals 1, the checkbox toggles freely and reports
 * to onMealChangesParafit; otherwise checking needs a meal type, and unchecking clears the type
 * and reports to onMealUnselectedListener.
 */
package com.qualanex.ediet.zocomeals.programs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.MealSelectionListItemBinding

class MealsSelectionAdapter constructor(val mCtx : Context): RecyclerView.Adapter<MealsSelectionAdapter.ViewHolder>() {

    /**
     * The setter stores the given list itself and calls notifyDataSetChanged. Editing the list in
     * place does not refresh the rows.
     */
    var data : ArrayList<MealsModel> = ArrayList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }
    var unSelectAble : Boolean = true
    /**
     * Gets the row position when the meal-type field is tapped, including the simulated tap when a
     * row is checked with no type set.
     */
    var clickListener : OnClickListener? = null
    /**
     * Gets the row position after a checked row is unchecked, only in the mode where the flag is
     * not 1.
     */
    var onMealUnselectedListener : OnClickListener? = null
    /**
     * Gets the row position after every checkbox toggle, only when parafit_flag is 1.
     */
    var onMealChangesParafit : OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder.from(parent)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The listeners are passed on every bind, so rows bound after a listener is reassigned use
        // the new one.
        holder.bind(data[position] , mCtx , unSelectAble , clickListener , onMealUnselectedListener , onMealChangesParafit)

    }

    override fun getItemCount() = data.size

    class ViewHolder private constructor(val binding : MealSelectionListItemBinding) : RecyclerView.ViewHolder(binding.root){


        companion object{

            fun from(parent : ViewGroup) : ViewHolder{

                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the item view itself.
                val binding = MealSelectionListItemBinding.inflate(layoutInflater , parent , false)

                return ViewHolder(binding)

            }

        }

        fun bind(model : MealsModel , mCtx : Context , unSelectAble: Boolean , clickListener : OnClickListener? , onMealUnselectedListener: OnClickListener? , onMealChangesParafit : OnClickListener?){

            Log.d("Model" , model.isSelected.toString())

            // Rows are recycled, so checked and enabled state are rewritten on every bind. A
            // mandatory meal keeps its state but the user cannot toggle it.
            binding.check.isChecked = model.isSelected
            binding.check.isEnabled = !model.mandatory
            binding.mealName.text = model.meanName
            // The field is cleared first so a recycled row never keeps an earlier row's type. Then
            // only the first selected type is shown: for [Veg false, NonVeg true, Keto true], it
            // shows NonVeg. With no selected type, the field stays empty.
            binding.mealType.setText("")
            for(i in 0 until model.mealTypes.size){
                Log.d("Meal Type" , model.mealTypes[i].typeName + "   " + model.mealTypes[i].isSelected)
                if (model.mealTypes[i].isSelected) {
                    binding.mealType.setText(model.mealTypes[i].typeName)
                    break
                }
            }

            // Not focusable, so a tap goes to the click listener and does not start text editing.
            binding.mealType.isFocusable = false
            binding.mealType.setOnClickListener{

                clickListener?.onClick(this.adapterPosition)

            }
            binding.mealPrice.visibility  = View.GONE

            // The flag is read from shared preferences on each bind. A value of 1 selects free
            // toggling; any other value, or an absent key (default 0), selects the mode that needs
            // a type.
            if(Tools.getGeneralSharedPref(mCtx).getInt("parafit_flag" , 0) == 1){
                binding.mealType.visibility = View.GONE
                binding.check.setOnClickListener {
                    model.isSelected = !model.isSelected
                    binding.check.isChecked = model.isSelected
                    Log.e("Calling listener for" , model.meanName.toString())
                    onMealChangesParafit?.onClick(adapterPosition)
                }
            }else{
                binding.mealType.visibility = View.VISIBLE
                binding.check.setOnClickListener {

                    // The direction comes from model.isSelected, not from the checkbox, which has
                    // already flipped on screen by the time this runs.
                    if (!model.isSelected) {

                        Log.d("Meal selected" , model.isSelected.toString())
                        // Button is checked
                        if (! Tools.validateNormalText(binding.mealType)) {
                            // If the type field fails validation, a simulated tap asks
                            // clickListener for a type, and both model and checkbox go back to
                            // unchecked. The user must check the row again after choosing a type.
                            binding.mealType.callOnClick()
                            model.isSelected = false
                            binding.check.isChecked = false
                        } else {
                            model.isSelected = true
                        }

                    }else{
                        //Button is unchecked
                        Log.d("Meal unselected" , model.isSelected.toString())
                        // Clearing the type text means a later re-check fails validation until a
                        // new type is set.
                        model.isSelected = false
                        binding.mealType.setText("")
                        onMealUnselectedListener?.onClick(this.absoluteAdapterPosition)

                    }

                }
            }

        }
    }

}
