/*
 * Shows a single exit button and passes its click to the parent fragment as onActionRequested when
 * the parent implements CommunityFragmentInteractionListener. The binding exists only between
 * onCreateView and onDestroyView, so the click listener is attached in onViewCreated.
 */
package app.freestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.RecordCommunitySubmitBinding
import app.interfaces.CommunityFragmentInteractionListener

class SimpleActionFragment : Fragment() {

    companion object {
        fun newInstance(): SimpleActionFragment {
            return SimpleActionFragment()
        }
    }

    private var binding: RecordCommunitySubmitBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordCommunitySubmitBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view, since the fragment can
        // outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListener()
    }

    private fun bindClickListener() {
        binding?.exitButton?.setOnClickListener {
            onActionClicked()
        }
    }

    private fun onActionClicked() {
        val parent = parentFragment
        // Without a parent that implements the listener, the click does nothing.
        if (parent is CommunityFragmentInteractionListener) {
            parent.onActionRequested()
        }
    }
}
