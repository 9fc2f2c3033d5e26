/*
 * Shows poll results in a bottom sheet: show puts option names and vote counts into the arguments
 * as two parallel arrays, and onCreateView builds one text row per option with its count and
 * whole-number percentage.
 */
package com.garlevio.dscore.ui.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A poll's results: each option with its votes and its share of all votes.
 */
class PollResultsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both arrays come from one map in show, so index i of options matches index i of votes.
        val options = requireArguments().getStringArrayList(OPTIONS)!!
        val votes = requireArguments().getIntArray(VOTES)!!
        // total is zero when every count is zero; the row text checks for that and shows 0%.
        val total = votes.sum()
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        list.setPadding(padding, padding, padding, padding)
        options.forEachIndexed { index, option ->
            val row = TextView(requireContext())
            // Integer division truncates, e.g. votes 1, 1, 1 give 33% each, so shown percentages
            // can sum below 100.
            row.text = "$option: ${votes[index]} (${if (total > 0) votes[index] * 100 / total else 0}%)"
            list.addView(row)
        }
        return list
    }

    companion object {
        private const val OPTIONS = "options"
        private const val VOTES = "votes"

        /**
         * Shows the results (option to votes, in the map's order) unless a sheet for the same
         * poll request is already showing.
         */
        fun show(fragmentManager: FragmentManager, results: Map<String, Int>, actionPollRequestId: Int) {
            // Tagging by poll request id lets findFragmentByTag spot a sheet already added for
            // that poll and skip a duplicate.
            val tag = "PollResultsBottomSheet:$actionPollRequestId"
            if (fragmentManager.findFragmentByTag(tag) != null) {
                return
            }
            val sheet = PollResultsBottomSheet()
            sheet.arguments = Bundle().apply {
                // Keys and values of one map iterate in the same order, which keeps the two arrays
                // aligned.
                putStringArrayList(OPTIONS, ArrayList(results.keys))
                putIntArray(VOTES, results.values.toIntArray())
            }
            sheet.show(fragmentManager, tag)
        }
    }
}
