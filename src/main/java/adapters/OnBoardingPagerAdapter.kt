/*
 * Turns onboarding content into ViewPager2 pages. The onboarding type picks both the
 * OnBoardingBase subclass to cast to and the fragment to build, and getSize on that content sets
 * the page count. Video builds a VideoFragment, reviews a UserCardFragment, real-life benefits a
 * PicassoImageFragment, and any other type a TitleImageFragment.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fragments.PicassoImageFragment
import app.fragments.TitleImageFragment
import app.fragments.UserCardFragment
import app.fragments.VideoFragment
import com.elrerel.model.onboarding.OnBoardingBase
import com.elrerel.model.onboarding.OnBoardingDefault
import com.elrerel.model.onboarding.OnBoardingReview
import com.elrerel.model.onboarding.OnBoardingVideo
import com.elrerel.utils.OnBoardingManager

class OnBoardingPagerAdapter(private val activity: FragmentActivity,
                             private val onBoardingType: OnBoardingManager.OnBoardingType,
                             private val onBoardingDetails: OnBoardingBase) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return onBoardingDetails.getSize()
    }


    /**
     * Each cast throws ClassCastException if onBoardingDetails is not the subclass that the type
     * expects.
     */
    override fun createFragment(position: Int): Fragment {
        return when (onBoardingType) {
            OnBoardingManager.OnBoardingType.video -> {
                val onBoarding = onBoardingDetails as OnBoardingVideo
                // The position is unused here, so every page shows the same video.
                VideoFragment.newInstance(onBoarding.video)
            }
            OnBoardingManager.OnBoardingType.reviews -> {
                val onBoarding = onBoardingDetails as OnBoardingReview
                // The five review lists are read at the same index, so each must hold at least
                // getSize() entries.
                UserCardFragment.newInstance(onBoarding.titles[position],
                        onBoarding.description[position],
                        onBoarding.userNames[position],
                        onBoarding.userInfo[position],
                        onBoarding.images[position]
                )
            }
            OnBoardingManager.OnBoardingType.realLifeBenefits -> {
                val onBoarding = onBoardingDetails as OnBoardingDefault
                PicassoImageFragment.newInstance(onBoarding.titles[position], onBoarding.images[position])
            }
            else -> {
                val onBoarding = onBoardingDetails as OnBoardingDefault
                TitleImageFragment.newInstance(onBoarding.titles[position], onBoarding.images[position])
            }
        }
    }

}
