/*
 * Supplies one page per entry in the community titles string array, each built by
 * CommunityPageFragment.newInstance with its page position.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.elrerel.R
import community.CommunityPageFragment

class CommunityPagerAdapter(
    private val context: Context,
    fm: FragmentManager)
    : FragmentStatePagerAdapter(fm){

    override fun getCount(): Int {
        // The page count follows the array's length, so adding a title adds a page.
        return context.resources.getStringArray(R.array.array_community_titles).size
    }

    override fun getItem(position: Int): Fragment {
        return CommunityPageFragment.newInstance(position)
    }
}
