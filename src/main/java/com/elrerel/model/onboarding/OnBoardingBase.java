package com.elrerel.model.onboarding;

/**
 * An onboarding variant; size is its number of pages.
 */
public class OnBoardingBase {

    /**
     * A count of pages, not an index. It stays 0 until set.
     */
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
