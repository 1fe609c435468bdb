package com.tallatro.wallpaper.data.model.report

/**
 * One reason of the report dialog.
 */
data class ReportItem(var isSelected: Boolean, val text: String)
