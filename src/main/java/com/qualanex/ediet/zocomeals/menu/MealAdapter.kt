/*
 * Binds each MealModel into a row that holds two nested lists: the food items through FoodAdapter
 * and the alternative options through MealOptionsAdapter. takenFlag and recipeFlag go to both
 * nested adapters, but in opposite argument order. The notes, highlight header, info icon and
 * options list are shown or hidden from the meal's fields.
 */
package com.qualanex.ediet.zocomeals.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualanex.ediet.databinding.MealListRowBinding
import com.qualanex.ediet.diet.MealModel
import com.qualanex.ediet.diet.MealOptionsAdapter
import org.json.JSONObject

// A day's meals: name, calories, notes and highlight, with the food items and the alternative options of each.
class MealAdapter(
    private val list: ArrayList<MealModel>,
    private val mCtx: Context,
    private val takenFlag: Boolean,
    private val recipeFlag: Boolean
) : RecyclerView.Adapter<MealAdapter.ViewHolder>() {

    class ViewHolder(val binding: MealListRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(MealListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val meal = list[position]
        val b = holder.binding
        b.mealName.text = meal.mealName
        /**
         * An empty calorie string gives an empty label; "450" shows "450 Cal.".
         */
        b.mealCalories.text = if (meal.mealCalories.isEmpty()) "" else meal.mealCalories + " Cal."
        b.mealNotes.text = meal.mealNotes
        /**
         * Notes made only of spaces hide the view, though the text is still set to them.
         */
        b.mealNotes.visibility = if (meal.mealNotes.trim().isEmpty()) View.GONE else View.VISIBLE
        b.mealHeadForHighLight.visibility = if (meal.highLight) View.VISIBLE else View.GONE
        b.info.visibility = if (meal.macro_flag) View.VISIBLE else View.GONE
        /**
         * A new layout manager and adapter are made on every bind, so a recycled row keeps nothing
         * from its earlier meal.
         */
        b.mealItemRe.layoutManager = LinearLayoutManager(mCtx)
        /**
         * A null mealData is shown as an empty list. The trailing false and empty JSONObject are
         * the same for every meal.
         */
        b.mealItemRe.adapter = FoodAdapter(meal.mealData ?: ArrayList(), mCtx, recipeFlag, takenFlag, false, JSONObject())
        b.mealOptionsRe.layoutManager = LinearLayoutManager(mCtx)
        b.mealOptionsRe.adapter = MealOptionsAdapter(meal.optionsmealData, mCtx, takenFlag, recipeFlag)
        /**
         * The options list is hidden when a meal has none, though its adapter is still set.
         */
        b.mealOptionsRe.visibility = if (meal.optionsmealData.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount() = list.size
}
