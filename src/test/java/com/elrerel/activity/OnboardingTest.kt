/*
 * Checks the intro screen in each onboarding variant. intro() stores the variant under
 * onboardingTypeKey before launching and expects the launcher to reach IntroActivity. pages() then
 * selects each ViewPager2 page in turn and collects what it shows with texts(). The reviews
 * variant must show one page per review title and lead from Get started to SignUpNameActivity. The
 * video variant must show a single video page and lead from Sign in to LoginActivity.
 * assertReadable holds each variant's text colours to a minimum contrast against what lies behind
 * them.
 */
package com.elrerel.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elrerel.R
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.OnBoardingManager.OnBoardingType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.App
import testsupport.tap
import testsupport.assertShows

/** The intro's pager in each variant the app draws, and its two ways on. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Before
    fun setUp() = App.fresh()

    private fun intro(variant: OnBoardingType): Activity {
        // Stored before the launch, since the screens the launch opens are expected to draw this
        // variant.
        AppPreferences.getInstance(App.context).putObject(AppKeys.onboardingTypeKey, variant)
        return App.next(App.launch(App.launcher())).also { assertEquals(IntroActivity::class.java, it.javaClass) }
    }

    /**
     * Walks the tree depth first in child order. A view that is not shown drops its whole subtree,
     * because isShown also checks the view's ancestors, so only what the user can see on the
     * current page counts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // Blank texts are dropped, so an empty TextView adds nothing to the page's list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The pages as the user swipes through them: the texts each one shows. */
    private fun pages(intro: Activity): List<List<String>> {
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager)
        // adapter!! fails the test if the pager has no adapter. itemCount sets how many pages are
        // read.
        return (0 until pager.adapter!!.itemCount).map {
            // App.settle() runs between selecting a page and reading it, so texts sees the newly
            // selected page.
            pager.setCurrentItem(it, true)
            App.settle()
            texts(pager)
        }
    }

    /** "Get started" reads on its button, and "Sign in" and the other [texts] on the screen's [background]. */
    private fun assertReadable(intro: Activity, background: Int, vararg texts: Int) {
        val button = intro.findViewById<TextView>(R.id.btnSignUp)
        // 4.5:1 is the WCAG AA minimum for normal text, and calculateContrast returns ratios from
        // 1 to 21. The button's text is measured against its tint's default colour rather than
        // against the screen.
        assertTrue(ColorUtils.calculateContrast(button.currentTextColor, button.backgroundTintList!!.defaultColor) >= 4.5)
        // tvSignIn is always checked against the given background, along with any ids passed in
        // texts.
        for (text in listOf(R.id.tvSignIn) + texts.toList()) assertTrue(ColorUtils.calculateContrast(intro.findViewById<TextView>(text).currentTextColor, background) >= 4.5)
    }

    @Test
    fun reviewsVariantShowsEachReviewThenLeadsToSignUp() {
        val intro = intro(OnBoardingType.reviews)

        val pages = pages(intro)

        val titles = App.context.resources.getStringArray(R.array.array_intro_review_titles).toList()
        // Requires one page per title, and page i must contain title i, so the pages follow the
        // string array's order. A failure message reads like "page 0:" followed by that page's
        // texts.
        assertEquals(titles.size, pages.size)
        pages.forEachIndexed { i, page -> assertTrue("page $i: $page", titles[i] in page) }
        assertEquals(App.context.getString(R.string.get_started), (intro.findViewById<TextView>(R.id.btnSignUp)).text.toString())
        intro.assertShows(R.id.tvReviewTitle to R.string.intro_review_title, R.id.tvSwipe to R.string.swipe_to_learn_more)
        // The container's background must be a ColorDrawable; its colour is the background the
        // review texts are measured against.
        assertReadable(intro, (intro.findViewById<View>(R.id.container).background as ColorDrawable).color, R.id.tvReviewTitle, R.id.tvSwipe)
        intro.tap(R.id.btnSignUp)
        assertEquals(SignUpNameActivity::class.java, App.next(intro).javaClass)
    }

    @Test
    fun videoVariantShowsTheVideoThenLeadsToLogin() {
        val intro = intro(OnBoardingType.video)

        val pages = pages(intro)

        assertEquals(1, pages.size)
        assertTrue(intro.findViewById<View>(R.id.viewPager).findViewById<View>(R.id.videoView).isShown)
        // No extra ids are passed, so only the button and tvSignIn are checked here.
        assertReadable(intro, Color.BLACK) // the video's
        intro.tap(R.id.tvSignIn)
        assertEquals(LoginActivity::class.java, App.next(intro).javaClass)
    }
}
