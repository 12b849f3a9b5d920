package adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The base of the pagers of fragments (the result pages, the leaderboards): only the current page
 * is resumed. getItem is declared again as nullable, so that a Kotlin subclass may return Fragment?
 * for a position it has no page for.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public BaseFragmentPagerAdapter(FragmentManager fm) {
        // Pages off screen are held at STARTED, not RESUMED, so a page's onResume runs only while
        // it is the page shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Callers must handle a null page for a position.
     */
    @Nullable
    @Override
    public abstract Fragment getItem(int position);
}
