/*
 * Shows one intro page made of a title and a drawable image: newInstance stores both in the
 * arguments bundle, onCreate reads them back, onCreateView inflates the binding and onViewCreated
 * fills in the text and hands the image to Picasso. The binding exists only between onCreateView
 * and onDestroyView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentIntroImageFullBinding
import com.elrerel.utils.GeneralUtils
import com.squareup.picasso.Picasso

class PicassoImageFragment : Fragment() {

    /**
     * The keys are instance members, so newInstance can reach them only inside apply on the new
     * fragment.
     */
    private val titleKey: String = "title"
    private val imageKey: String = "image"

    private var title: String? = null
    private var imageResId: Int = 0
    private var binding: FragmentIntroImageFullBinding? = null

    companion object {
        fun newInstance(title: String, imageResId: Int): PicassoImageFragment {
            return PicassoImageFragment().apply {
                arguments = Bundle().apply {
                    putString(titleKey, title)
                    putInt(imageKey, imageResId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(titleKey)
            // A missing image entry reads as 0, which is also the value kept when there are no
            // arguments at all.
            imageResId = it.getInt(imageKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntroImageFullBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvIntro?.text = GeneralUtils.fromHtml(title)
        Picasso.get().load(imageResId).into(binding?.ivIntro)
    }
}
