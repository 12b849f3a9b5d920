/*
 * Chooses, stores and builds the onboarding flow shown to a user. getOnBoardingType picks a type
 * once and stores it in AppPreferences, so later calls return the same one. createOnBoarding turns
 * a type into page data by pairing localized string and color resource arrays with the fixed
 * drawable arrays held here, and getOnBoardingName gives each type a readable label. The methods
 * share no mutable state: the drawable arrays are fixed, and the only stored value is the chosen
 * type.
 */
package com.elrerel.utils

import android.content.Context
import com.elrerel.R
import com.elrerel.model.onboarding.OnBoardingBase
import com.elrerel.model.onboarding.OnBoardingDefault
import com.elrerel.model.onboarding.OnBoardingReview
import com.elrerel.model.onboarding.OnBoardingVideo

object OnBoardingManager {

    /**
     * Five drawables used by the parrotBenefits branch of createOnBoarding.
     */
    private val parrotBenefitsImages = intArrayOf(
        R.drawable.ic_parrot_benefits_1,
        R.drawable.ic_parrot_benefits_2,
        R.drawable.ic_parrot_benefits_3,
        R.drawable.ic_parrot_benefits_4,
        R.drawable.ic_parrot_benefits_5
    )

    /**
     * Reuses the first benefits image and the first auto-carousel image, together with one
     * features image.
     */
    private val parrotFeaturesImages = intArrayOf(
        R.drawable.ic_parrot_benefits_1,
        R.drawable.ic_auto_carousel_1,
        R.drawable.ic_features_4
    )

    private val realLifeImages = intArrayOf(
        R.drawable.ic_real_life_1,
        R.drawable.ic_real_life_2,
        R.drawable.ic_real_life_3,
        R.drawable.ic_real_life_4
    )

    /**
     * Shared by autocarousel and forceOnboarding, which differ only in their title arrays.
     */
    private val autoCarouselImages = intArrayOf(
        R.drawable.ic_auto_carousel_1,
        R.drawable.ic_auto_carousel_2,
        R.drawable.ic_auto_carousel_3

    )

    private val reviewImages = intArrayOf(
        R.drawable.ic_user_review_1,
        R.drawable.ic_user_review_2,
        R.drawable.ic_user_review_3,
        R.drawable.ic_user_review_4
    )

    /**
     * Returns the stored type if there is one; otherwise it picks a type and saves it, so later
     * calls return the same choice.
     */
    fun getOnBoardingType(context: Context): OnBoardingType {

        var onBoardingType = AppPreferences.getInstance(context)
            .getObject(
                AppKeys.onboardingTypeKey,
                OnBoardingType::class.java
            ) as OnBoardingType?

        if (onBoardingType == null) {
            // Only video and reviews can be picked here, each with equal chance, and the other
            // five types are never chosen by this method.
            val onBoardingTypesList: MutableList<OnBoardingType> = ArrayList()
            onBoardingTypesList.add(OnBoardingType.video)
            onBoardingTypesList.add(OnBoardingType.reviews)
            onBoardingType = onBoardingTypesList.random()

            AppPreferences.getInstance(context)
                .putObject(AppKeys.onboardingTypeKey, onBoardingType)
        }

        // The value is non-null here, since it was either read from storage or just taken from the
        // two-item list.
        return onBoardingType!!
    }

    /**
     * Every one of the seven types has a branch that assigns a value, so the nullable result is
     * non-null for all current types.
     */
    fun createOnBoarding(context: Context, onBoardingType: OnBoardingType): OnBoardingBase? {
        var onBoardingBase: OnBoardingBase? = null

        when (onBoardingType) {
            OnBoardingType.parrotBenefits -> {
                val onBoardingData = OnBoardingDefault()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_benefits_msgs)
                onBoardingData.images = parrotBenefitsImages
                onBoardingData.bgColors = context.resources.getIntArray(R.array.colorIntroBenefits)
                // The page count follows the length of the title array, whatever the lengths of
                // the drawable and color arrays.
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
            OnBoardingType.parrotFeatures -> {
                val onBoardingData = OnBoardingDefault()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_features_msgs)
                onBoardingData.images = parrotFeaturesImages
                onBoardingData.bgColors = context.resources.getIntArray(R.array.colorIntroFeatures)
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
            OnBoardingType.realLifeBenefits -> {
                val onBoardingData = OnBoardingDefault()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_real_life_msgs)
                onBoardingData.images = realLifeImages
                // No background colors are set for this type, so bgColors keeps the initial value
                // from OnBoardingDefault.
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
            OnBoardingType.autocarousel -> {
                val onBoardingData = OnBoardingDefault()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_autocarousel_msgs)
                onBoardingData.images = autoCarouselImages
                onBoardingData.bgColors = context.resources.getIntArray(R.array.colorIntroAutoCarousel)
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
            OnBoardingType.reviews -> {
                // Review pages fill four string arrays and the images, but size again follows the
                // titles alone.
                val onBoardingData = OnBoardingReview()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_review_titles)
                onBoardingData.userNames =
                    context.resources.getStringArray(R.array.array_intro_review_user_name)
                onBoardingData.userInfo =
                    context.resources.getStringArray(R.array.array_intro_review_user_info)
                onBoardingData.description =
                    context.resources.getStringArray(R.array.array_intro_review_description)
                onBoardingData.images = reviewImages
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
            OnBoardingType.video -> {
                val onBoardingData = OnBoardingVideo()
                // A single page plays a bundled asset, so size is fixed at 1 instead of coming
                // from a resource array.
                onBoardingData.video = "assets:///onboarding_video.mp4"
                onBoardingData.size = 1
                onBoardingBase = onBoardingData
            }
            OnBoardingType.forceOnboarding -> {
                val onBoardingData = OnBoardingDefault()
                onBoardingData.titles =
                    context.resources.getStringArray(R.array.array_intro_force_msgs)
                // Uses the same images and colors as autocarousel, with different titles.
                onBoardingData.images = autoCarouselImages
                onBoardingData.bgColors = context.resources.getIntArray(R.array.colorIntroAutoCarousel)
                onBoardingData.size = onBoardingData.titles.size
                onBoardingBase = onBoardingData
            }
        }

        return onBoardingBase
    }

    /**
     * The labels are literal strings, some with spaces, so renaming a constant does not change
     * them.
     */
    fun getOnBoardingName(onBoardingType: OnBoardingType): String {
        var name = ""

        when (onBoardingType) {
            OnBoardingType.parrotBenefits -> {
                name = "parrot benefits"
            }
            OnBoardingType.parrotFeatures -> {
                name = "parrot features"
            }
            OnBoardingType.realLifeBenefits -> {
                name = "real life benefits"
            }
            OnBoardingType.autocarousel -> {
                name = "autocarousel"
            }
            OnBoardingType.reviews -> {
                name = "reviews"
            }
            OnBoardingType.video -> {
                name = "video"
            }
            OnBoardingType.forceOnboarding -> {
                name = "forceOnboarding"
            }
        }

        return name;
    }

    /**
     * Seven constants, and both createOnBoarding and getOnBoardingName handle each one.
     */
    enum class OnBoardingType() {
        parrotBenefits(),
        parrotFeatures(),
        realLifeBenefits(),
        autocarousel(),
        video(),
        forceOnboarding(),
        reviews()
    }
}
