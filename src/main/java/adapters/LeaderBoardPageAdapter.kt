/*
 * Pages leaderboards, one LeaderboardFragment per entry, using each entry's title as the page
 * title; a null list gives no pages and a null entry gives a null title.
 */
package adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elrerel.model.leaderboard.LeaderBoards
import leaderboard.LeaderboardFragment

@Suppress("DEPRECATION")
class LeaderBoardPageAdapter(private val context: Context, private val leaderboards: List<LeaderBoards?>?, fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return leaderboards?.size ?: 0
    }

    override fun getPageTitle(position: Int): String? {
        return leaderboards?.get(position)?.title
    }

    override fun getItem(position: Int): Fragment {
        return LeaderboardFragment.newInstance(leaderboards?.get(position))
    }
}
