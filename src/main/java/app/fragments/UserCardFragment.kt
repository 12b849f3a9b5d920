/*
 * Shows a user card made of a title, a description, a user name, user details and a user image
 * loaded by Picasso. newInstance packs all five values into the arguments bundle under the keys
 * below, and onCreate unpacks them into fields. onViewCreated then copies them onto the inflated
 * binding, and onDestroyView clears the binding.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentIntroReviewBinding
import com.squareup.picasso.Picasso

class UserCardFragment : Fragment() {

    private val titleKey: String = "title"
    private val imageKey: String = "image"
    private val descKey: String = "desc"
    /**
     * Each key must match between newInstance and onCreate; if one side is renamed, the read
     * returns null, or 0 for the image.
     */
    private val userKey: String = "user_name"
    private val userInfoKey: String = "user_info"

    private var title: String? = null
    private var desc: String? = null
    private var user: String? = null
    private var userInfo: String? = null
    private var imageResId: Int = 0
    private var binding: FragmentIntroReviewBinding? = null

    companion object {
        fun newInstance(title: String, desc: String, user: String, userInfo: String, imageResId: Int): UserCardFragment {
            return UserCardFragment().apply {
                arguments = Bundle().apply {
                    putString(titleKey, title)
                    putString(descKey, desc)
                    putString(userKey, user)
                    putString(userInfoKey, userInfo)
                    // The image id is stored with putInt, so it must be read back with getInt
                    // under the same key.
                    putInt(imageKey, imageResId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(titleKey)
            desc = it.getString(descKey)
            user = it.getString(userKey)
            userInfo = it.getString(userInfoKey)
            imageResId = it.getInt(imageKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntroReviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null strings from absent arguments leave these TextViews empty.
        binding?.tvUser?.text = user
        binding?.tvUserInfo?.text = userInfo
        binding?.tvTitle?.text = title
        binding?.tvDescription?.text = desc

        // The drawable id is passed to Picasso, which sets the image on ivUser.
        Picasso.get().load(imageResId).into(binding?.ivUser)
    }
}
