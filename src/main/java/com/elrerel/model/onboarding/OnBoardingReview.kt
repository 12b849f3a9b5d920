/*
 * Adds titles, descriptions, images, user info and names to OnBoardingBase; each must be assigned
 * before it is read.
 */
package com.elrerel.model.onboarding

class OnBoardingReview : OnBoardingBase() {
    lateinit var titles: Array<String>
    lateinit var description:Array<String>
    lateinit var images:IntArray
    lateinit var userInfo:Array<String>
    lateinit var userNames:Array<String>
}
