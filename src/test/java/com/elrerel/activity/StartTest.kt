/*
 * Checks both launch routes. With nothing stored, the launcher leads to IntroActivity on its first
 * page. After App.signedIn() it leads to HomeActivity with the journey tab selected.
 */
package com.elrerel.activity

import androidx.viewpager2.widget.ViewPager2
import com.elrerel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.App

/** The app's start: the launcher routes by what it has stored. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = App.fresh()

    @Test
    fun noStoredUserLandsOnTheIntroFirstPage() {
        val intro = App.next(App.launch(App.launcher()))

        assertEquals(IntroActivity::class.java, intro.javaClass)
        assertEquals(0, intro.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun storedUserTheBackendKnowsLandsOnHomeJourneyTab() {
        App.signedIn()

        val home = App.next(App.launch(App.launcher()))

        assertEquals(HomeActivity::class.java, home.javaClass)
        // The selected item is compared by menu id, so Home must open on navigation_journey.
        assertEquals(R.id.navigation_journey, home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }
}
