package com.tallatro.wallpaper.ui.diy.publish

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k.R

/**
 * Picks the one category of the wallpaper being published from the publish screen's list. The
 * choice is marked in the view model's items and announced as the "request_select_code" result.
 */
class DiyCategoryDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewModel = (requireActivity() as DiyPublishActivity).viewModel
        val items = viewModel.selectedItems.value ?: arrayListOf()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.diy_publish_category)
            .setSingleChoiceItems(items.map { it.text }.toTypedArray(), items.indexOfFirst { it.isSelected }) { dialog, which ->
                items.forEachIndexed { index, item -> item.isSelected = index == which }
                viewModel.selectedItems.value = items
                parentFragmentManager.setFragmentResult("request_select_code", Bundle())
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        // Handed as-is to setArguments, so every dialog built from it shares the one Bundle.
        val args = Bundle()
        var clickListener: (() -> Boolean)? = null
    }
}
