/*
 * Adds titles, integer image values and optional background colours to OnBoardingBase.
 */
package com.elrerel.model.onboarding

class OnBoardingDefault : OnBoardingBase() {
    lateinit var titles: Array<String>
    var bgColors:IntArray? = null
    lateinit var images:IntArray
}
