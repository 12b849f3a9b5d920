/*
 * Shows one page of a community introduction. The position taken from the fragment arguments picks
 * a title, a message and an image from three parallel arrays.
 */
package community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CommunityBinding
import com.elrerel.R
import com.elrerel.utils.AppKeys

class CommunityPageFragment : Fragment() {

    /**
     * Index into both string arrays and leaderboardIconResIds; it must be in range for all three,
     * or the lookups in onViewCreated throw.
     */
    private var position: Int = 0

    private var binding: CommunityBinding? = null

    private val positionKey = "position"

    companion object {
        @JvmStatic
        fun newInstance(position: Int): CommunityPageFragment {
            return CommunityPageFragment().apply {
                // Inside apply, positionKey resolves to the new instance's own property, which is
                // the same key that onCreate reads back.
                arguments = Bundle().apply { putInt(positionKey, position) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, position stays 0 and the first page is shown.
        arguments?.let { position = it.getInt(positionKey) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = CommunityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            binding?.titleText?.text = activity.resources.getStringArray(R.array.array_community_titles)[position] ?: ""
            binding?.messageText?.text = activity.resources.getStringArray(R.array.array_community_msgs)[position] ?: ""
        }
        binding?.communityImage?.setImageResource(AppKeys.leaderboardIconResIds[position])
    }
}
