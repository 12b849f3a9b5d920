/*
 * Lists reminder frequency choices in a bottom sheet and passes the current choice in through the
 * arguments. newInstance stores the frequency in the bundle, onCreate reads it back, and
 * onViewCreated hands it, together with the listener, to ReminderFrequencyAdapter. The listener is
 * resolved in onAttach and cleared in onDetach, so it is set only while the fragment is attached.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ReminderFrequencyAdapter
import app.binding.ReminderFrequencyBinding
import listeners.FrequencyListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elrerel.R
import com.elrerel.view.ReminderFrequencyDivider

class FrequencyBottomSheet : BottomSheetDialogFragment() {
    /**
     * This is an instance field, yet newInstance reads it from the fragment it has just created,
     * so the writer and the reader use the same key.
     */
    private val argKey = "selected_frequency"
    private var binding: ReminderFrequencyBinding? = null
    private var frequency: String? = null
    private var listener: FrequencyListener? = null

    companion object {

        fun newInstance(frequency: String?): FrequencyBottomSheet {

            val fragment = FrequencyBottomSheet()
            val bundle = Bundle()
            // Kept in the arguments rather than in a field so the value survives the system
            // recreating the fragment; a null frequency is stored as null.
            bundle.putString(fragment.argKey, frequency)
            fragment.arguments = bundle

            return fragment
        }
    }
    override fun getTheme(): Int {

        return R.style.BottomSheetDialogTheme
    }

    /**
     * Whichever of the parent fragment or the context is picked must implement FrequencyListener,
     * otherwise the cast throws a ClassCastException during attach.
     */
    override fun onAttach(context: Context) {

        super.onAttach(context)
        // The listener is the parent fragment if there is one, else the host
        this.listener = (this.parentFragment ?: context) as FrequencyListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        arguments?.run {
            this@FrequencyBottomSheet.frequency = getString(argKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val reminderBinding = ReminderFrequencyBinding.inflate(inflater, container, false)
        binding = reminderBinding
        return reminderBinding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {

        this.listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val context = this.activity
        // With no activity, nothing is set up and the list stays empty.
        if (context != null) {

            binding?.frequencyRecyclerView?.layoutManager = LinearLayoutManager(context)
            binding?.frequencyRecyclerView?.addItemDecoration(ReminderFrequencyDivider(context))
            binding?.frequencyRecyclerView?.adapter = ReminderFrequencyAdapter(context, frequency, listener)
        }
    }
}
