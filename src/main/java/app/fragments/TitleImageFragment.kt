/*
 * Shows the same title-and-image intro page as the Picasso version, but sets the drawable directly
 * on the ImageView. The arguments carry the title and the resource id, onCreate restores them, and
 * onViewCreated binds them to the inflated layout.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentIntroBinding
import com.elrerel.utils.GeneralUtils

class TitleImageFragment : Fragment() {

	private val titleKey: String = "title"
	private val imageKey: String = "image"

	private var title: String? = null
	private var imageResId: Int = 0
	/**
	 * Non-null only between onCreateView and onDestroyView, and every use goes through ?., so
	 * calls outside that span do nothing.
	 */
	private var binding: FragmentIntroBinding? = null

	companion object {
		fun newInstance(title: String, imageResId: Int): TitleImageFragment {
			return TitleImageFragment().apply {
				arguments = Bundle().apply {
					putString(titleKey, title)
					putInt(imageKey, imageResId)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without arguments, title stays null and imageResId stays 0.
		arguments?.let {
			title = it.getString(titleKey)
			imageResId = it.getInt(imageKey)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = FragmentIntroBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding?.tvIntro?.text = GeneralUtils.fromHtml(title)

		// Set the image resource
		binding?.ivIntro?.setImageResource(imageResId)
	}
}
