/*
 * Onboarding entry that adds one video string to the fields inherited from OnBoardingBase.
 */
package com.elrerel.model.onboarding;

public final class OnBoardingVideo extends OnBoardingBase {

    private String video;

    public final String getVideo() {
        return this.video;
    }

    public final void setVideo(String video) {
        this.video = video;
    }
}
