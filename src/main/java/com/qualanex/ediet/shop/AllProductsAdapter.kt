/*
 * Shows product cards in a RecyclerView from the data list, marking each with its stock status, an
 * optional add-to-cart button and a struck-through original price. Assigning data or calling
 * setCartItems rebinds every row, and onBindViewHolder passes the current listeners, cart ids and
 * addToCart flag into ViewHolder.bind, so listeners set later only reach rows bound afterwards.
 * Button taps go to onAddToCartClick with the row position, or with -1 when the button already
 * reads Added.
 */
package com.qualanex.ediet.shop

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.qualanex.ediet.R
import com.qualanex.ediet.Utils.OnClickListener
import com.qualanex.ediet.Utils.Tools
import com.qualanex.ediet.databinding.AllProductsListItemBinding

class AllProductsAdapter(val addToCart: Boolean) : RecyclerView.Adapter<AllProductsAdapter.ViewHolder>() {
	var clickListener: OnClickListener? = null
	fun interface ItemClickListener { fun onItemClick(position: Int) }
	/**
	 * Wraps the lambda-style listener so that card taps, which go through clickListener, reach l
	 * with the row position.
	 */
	fun setClickListener(l: ItemClickListener) { clickListener = OnClickListener { l.onItemClick(it) } }
	var onAddToCartClick: OnAddToCartClick? = null
	var data: ArrayList<AllProductsModel> = arrayListOf()
		set(value) {
			field = value
			// Only reassigning the whole list rebinds; changing the list in place does not notify
			// the adapter.
			notifyDataSetChanged()
		}
	
	/**
	 * Checked with contains on each bind, so any id here shows Added whatever the model's
	 * addedToCartFlag says.
	 */
	var cartItemsIds: ArrayList<String> = arrayListOf()
	
	class ViewHolder private constructor(val binding: AllProductsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
		
		fun bind(model: AllProductsModel, clickListener: OnClickListener?, cartItemsIds: ArrayList<String>, onAddToCartClick: OnAddToCartClick?, addToCart: Boolean) {
			binding.name.text = model.name
			Tools.loadFoodBanner(model.image, binding.image)
			binding.amount.text = model.amount
			// Case-insensitive match; a null stockStatus gives false and is styled as in stock.
			if (model.stockStatus.equals("Out of stock", true)) {
				binding.category.setBackgroundResource(R.drawable.out_of_stock_status)
				binding.category.setTextColor(Color.parseColor("#3e3e3e"))
			} else {
				binding.category.setBackgroundResource(R.drawable.button_back)
				binding.category.setTextColor(Color.parseColor("#ffffff"))
			}
			binding.category.text = model.stockStatus
			// adapterPosition is read when the card is tapped, not when the row is bound.
			binding.card.setOnClickListener { clickListener?.onClick(adapterPosition) }
			if (addToCart && !model.stockStatus.equals("Out of stock", true)) {
				binding.addToCart.visibility = View.VISIBLE
				if (model.addedToCartFlag) {
					binding.addToCart.text = "Added"
				} else {
					binding.addToCart.text = "Add"
				}
			} else {
				binding.addToCart.visibility = View.GONE
			}
			// Runs after the visibility choice, so it changes only the label and a hidden button
			// stays hidden.
			if (cartItemsIds.contains(model.id)) {
				binding.addToCart.text = "Added"
			}
			binding.addToCart.setOnClickListener {
				// The label holds the state: "Add" reports the current position, anything else
				// reports -1.
				if (binding.addToCart.text.toString().equals("Add", true)) {
					onAddToCartClick?.onAddToCart(adapterPosition)
				} else {
					onAddToCartClick?.onAddToCart(-1)
				}
			}
			// Show the original price only when it is above the current amount
			try {
				// Compares the first space-separated token of each string, e.g. "20 x" against "15
				// x" gives 20 > 15 and shows the cut price; the default "0.0" never shows for a
				// positive amount.
				if (model.originalPrice.split(" ")[0].toFloat() > model.amount.split(" ")[0].toFloat()) {
					binding.cutPrice.visibility = View.VISIBLE
					binding.cutPrice.text = model.originalPrice
				} else {
					// INVISIBLE rather than GONE keeps the price's layout space reserved.
					binding.cutPrice.visibility = View.INVISIBLE
				}
			} catch (e: Exception) {
				e.printStackTrace()
				binding.cutPrice.visibility = View.INVISIBLE
			}
		}
		
		companion object {
			fun from(parent: ViewGroup): ViewHolder {
				val binding = AllProductsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				return ViewHolder(binding)
			}
		}
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder.from(parent)
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(data[position], clickListener, cartItemsIds, onAddToCartClick, addToCart)
	}
	
	override fun getItemCount(): Int {
		return data.size
	}
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes to it are seen at the next
	 * bind.
	 */
	fun setCartItems(cartItemIds: ArrayList<String>) {
		this.cartItemsIds = cartItemIds
		notifyDataSetChanged()
	}
}
