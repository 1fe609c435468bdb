package com.tallatro.wallpaper.data.model.select

/**
 * One choice of a single-choice list (the DIY publish categories).
 */
data class SelectItem(val text: String, var isSelected: Boolean)

fun emptySelectItemList(): ArrayList<SelectItem> = ArrayList()
