/*
 * Runs the main signed-in screen: a bottom bar switches among journey, library, practice and
 * profile fragments in one container, under a toolbar, a side drawer and a free-trial overlay. On
 * each start it rebuilds the tab set from the user's plan and team, then chains network loads.
 * Payment plans (loaded only during or after a trial) feed the subscription load, which rewrites
 * the stored user data, picks the plan id used by the subscription dialog and refreshes the drawer
 * items. Fragments read results through activity-scoped view models and call back through the host
 * interfaces implemented here. Most tab-dependent logic reads the bottom bar's selected item id,
 * so that id acts as shared state.
 */
package com.elrerel.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.elrerel.R;
import com.elrerel.app.MyApplication;
import com.elrerel.model.Graphql.AndroidPricing;
import com.elrerel.model.Graphql.AvailablePlan;
import com.elrerel.model.Graphql.GraphResponse;
import com.elrerel.model.Graphql.PaymentPlans;
import com.elrerel.model.Graphql.Subscription;
import com.elrerel.model.journey.Journey;
import com.elrerel.model.notification.SessionChangeSilentNotification;
import com.elrerel.model.profile.ProfileStats;
import com.elrerel.model.user.Teams;
import com.elrerel.model.user.UserData;
import com.elrerel.utils.AnalyticsTracker;
import com.elrerel.utils.AnalyticsTracker2;
import com.elrerel.utils.AppKeys;
import com.elrerel.utils.AppPreferences;
import com.elrerel.utils.DailyActivityManager;
import com.elrerel.utils.FirebaseConfigHelper;
import com.elrerel.utils.GeneralUtils;
import com.elrerel.utils.IntentUtils;
import com.elrerel.utils.JourneyManager;
import com.elrerel.utils.LessonProgressManager;
import com.elrerel.utils.ServerStage;
import com.elrerel.utils.SubscriptionManager;
import com.elrerel.utils.UserSessionUtils;
import com.smartlook.sdk.smartlook.Smartlook;

import adapters.NavigationAdapter;

import app.api.ApiClient;
import app.api.ErrorPresenter;
import app.dialogs.ConfirmDialogHelper;
import app.dialogs.DailyActivityDialog;
import app.dialogs.SubscriptionDialog;
import app.profile.JourneyFragment;
import app.profile.LibraryFragment;
import app.profile.PracticeFragment;
import app.profile.ProfileFragment;
import com.elrerel.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

import callbacks.ProfileHost;
import host.PracticeHost;
import interfaces.DailyExerciseHost;
import listeners.NavigationClickListener;
import listeners.NextJourneyListener;
import listeners.UpgradeListener;

import viewmodels.JourneyViewModel;
import viewmodels.ProfileStatsViewModel;
import viewmodels.SessionListViewModel;
import viewmodels.SubscriptionViewModel;

/**
 * Implements several host and listener interfaces so the child fragments, dialogs and drawer
 * adapter can call back into the activity for toolbar, journey, session and subscription actions.
 */
public class HomeActivity extends AppCompatActivity implements
        DailyExerciseHost,
        PracticeHost,
        NavigationClickListener,
        ProfileHost,
        NextJourneyListener,
        UpgradeListener {

    @BindView(R.id.bottomNavigationView)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.navigationRecyclerView)
    RecyclerView mNavigationRecyclerView;

    @BindView(R.id.tvVersion)
    TextView mTvVersion;

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvDailyActivity)
    TextView mTvDailyActivity;

    @BindView(R.id.tvToolbarTitle)
    TextView mTvToolbarTitle;

    @BindView(R.id.ivLeaderBoard)
    ImageView mIvLeaderBoard;

    /**
     * Pill showing the trial days left, tinted green during a trial and red after it ends; tapping
     * it opens the subscription dialog.
     */
    @BindView(R.id.tvFTDaysLeft)
    TextView mTvFTDaysLeft;

    /**
     * Full-screen loader; because it has a click handler with an empty body, taps on it are
     * consumed instead of reaching the views below.
     */
    @BindView(R.id.layoutLoader)
    ConstraintLayout mLayoutLoader;


    /**
     * Shown over the dimmed container; its text is chosen by the trial state in
     * updateFreeTrialOverlay.
     */
    @BindView(R.id.btnStartFreeTrial)
    Button mBtnStartFreeTrial;

    /**
     * The container that showFragment replaces; its alpha drops to 0.3 while the trial overlay is
     * up.
     */
    @BindView(R.id.frame_container)
    FrameLayout mFrameLayout;

    /**
     * Covers the container while the trial overlay is shown; its empty click handler absorbs taps
     * so the dimmed fragment cannot be used.
     */
    @BindView(R.id.viewOverlay)
    View mViewOverlay;

    /**
     * Cached copy of the SubscriptionManager state, refreshed in onStart and refreshToolbarState;
     * when it is null, the overlay and the days-left pill both stay hidden.
     */
    private SubscriptionManager.SubscriptionState freeTrialState;


    /**
     * Built in onCreate; updateToolbar dereferences it, so updateToolbar must not run before the
     * toggle exists.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * One-shot flag set from an intent extra, read when the profile fragment is built and reset
     * right after.
     */
    private boolean scrollProfileToBottom = false;
    /**
     * Set from a deep link's topic parameter or by a host caller, and exposed to the practice
     * screen through isPracticeTopicEnabled.
     */
    private boolean practiceTopicEnabled = false;
    /**
     * First name shown as the profile tab title and as the toolbar title on that tab; it stays
     * empty until refreshUserProfile runs.
     */
    private String userName = "";
    private DailyActivityDialog dailyActivityDialog;
    private NavigationAdapter navigationAdapter;
    /**
     * Pricing of the first plan that carries Android pricing; while it is null, applySubscription
     * leaves planId and billingPeriod untouched.
     */
    private AndroidPricing androidPricing;
    /**
     * Store product id and period label chosen in applySubscription; showSubscriptionDialog does
     * nothing while planId is null or empty.
     */
    private String planId;
    private String billingPeriod;
    private JourneyViewModel journeyViewModel;
    private ProfileStatsViewModel profileStatsViewModel;
    private SubscriptionViewModel subscriptionViewModel;
    private SessionListViewModel sessionListViewModel;
    /**
     * Ids of sessions reported completed by broadcast. getPendingSessionIds hands out this same
     * list, and clearPendingSessions empties it.
     */
    private ArrayList pendingSessionIds = new ArrayList();
    /**
     * Forwards bottom bar taps to onNavigationItemSelected, which logs the tap and then builds the
     * tab.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> onNavigationItemSelected(item);

    /**
     * Fires on the username-updated local broadcast and re-reads the name and the stored
     * subscription.
     */
    BroadcastReceiver profileUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserProfile();
        }
    };


    /**
     * Handles the silent session-status broadcast; only a non-empty session id with a completed
     * status is acted on.
     */
    private BroadcastReceiver sessionChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SessionChangeSilentNotification sessionChangeSilentNotification = (SessionChangeSilentNotification) intent.getSerializableExtra(AppKeys.sessionStatusChangeAction);
            String sessionID = sessionChangeSilentNotification.getSessionID();

            String status = sessionChangeSilentNotification.getStatus();

            if (sessionID != null && !sessionID.isEmpty() && status != null && !status.isEmpty()) {

                if (status.equalsIgnoreCase(AppKeys.completedStatus)) {

                    // The id is queued first. If the profile fragment is on screen it refreshes
                    // right away and the queue is emptied; otherwise ids build up until a fragment
                    // reads and clears them through the host methods.
                    pendingSessionIds.add(sessionID);
                    Fragment fragment = HomeActivity.this.getSupportFragmentManager().findFragmentById(R.id.frame_container);

                    if (fragment instanceof ProfileFragment) {

                        ProfileFragment profileFragment = (ProfileFragment) fragment;
                        profileFragment.updateRecordingStatus();


                        clearPendingSessions();

                    }
                }
            }
        }
    };

    /**
     * Subscription loading runs in both callbacks, so the subscription always follows the plans;
     * the order matters because applySubscription needs androidPricing to pick planId.
     */
    private void loadPaymentPlans() {
        ApiClient.getInstance().fetchPlans(HomeActivity.this, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

                GraphResponse graphResponse = (GraphResponse) response;
                if (graphResponse != null) {

                    PaymentPlans paymentPlans = (PaymentPlans) graphResponse.getResults(PaymentPlans.class);

                    if (paymentPlans != null && paymentPlans.getAvailablePlans() != null && paymentPlans.getAvailablePlans().size() > 0) {

                        List<AvailablePlan> availablePlans = paymentPlans.getAvailablePlans();

                        // Stops at the first plan that has pricing: for plans [A without pricing,
                        // B with it, C with it], B's pricing is kept.
                        for (int i = 0; i < availablePlans.size(); i++) {

                            AvailablePlan p = availablePlans.get(i);

                            if (p != null && p.getAndroidPricing() != null) {

                                androidPricing = p.getAndroidPricing();
                                break;
                            }
                        }
                    }
                }

                loadSubscription();
            }

            @Override
            public void onError(Object error) {
                handleApiError(error);
                loadSubscription();
            }
        });
    }

    /**
     * Compares each tab's MenuItem with the selected one by identity and sets the selected or
     * plain icon. Tabs missing from the menu are skipped, and passing null sets every icon to its
     * plain variant.
     */
    private void updateNavigationIcons(MenuItem selectedItem) {

        MenuItem item = bottomNavigationView.getMenu().findItem(R.id.navigation_journey);

        if (item != null) {

            if (item == selectedItem)
                item.setIcon(R.drawable.ic_journey_selected);
            else
                item.setIcon(R.drawable.ic_journey);


        }

        item = bottomNavigationView.getMenu().findItem(R.id.navigation_library);
        if (item != null) {
            if (item == selectedItem)
                item.setIcon(R.drawable.ic_lessons_selected);
            else
                item.setIcon(R.drawable.ic_lessons);
        }

        item = bottomNavigationView.getMenu().findItem(R.id.navigation_practice);
        if (item != null) {
            if (item == selectedItem)
                item.setIcon(R.drawable.ic_practice_selected);
            else
                item.setIcon(R.drawable.ic_practice);
        }

        item = bottomNavigationView.getMenu().findItem(R.id.navigation_profile);
        if (item != null) {

            if (item == selectedItem)
                item.setIcon(R.drawable.ic_profile_selected);
            else
                item.setIcon(R.drawable.ic_profile);

        }
    }

    /**
     * Re-reads the subscription state, publishes it to the view model, then re-derives the overlay
     * and the days-left pill from the current tab. Library gets the full overlay check; profile
     * passes true, which skips the start-trial overlay but still shows the trial-ended one;
     * journey and practice hide the overlay. Journey alone hides the days pill.
     */
    private void refreshToolbarState() {


        freeTrialState = SubscriptionManager.instance.getSubscriptionState();
        subscriptionViewModel.setSubscriptionState(freeTrialState);

        int selectedItemId = bottomNavigationView.getSelectedItemId();
        boolean isProfile = R.id.navigation_profile == selectedItemId;

        if (R.id.navigation_library == selectedItemId || R.id.navigation_profile == selectedItemId) {
            updateFreeTrialOverlay(isProfile);

        } else {
            hideFreeTrialOverlay();

        }


        if (R.id.navigation_journey == selectedItemId) {

            hideFreeTrialDaysLeft();
        } else {

            updateFreeTrialDaysLeft();
        }
    }

    /**
     * On the journey tab, isClosedToday leads to opening the dialog; otherwise the bar shows when
     * an exercise is incomplete. Off the journey tab the bar is hidden and any visible dialog is
     * dismissed.
     */
    private void updateDailyActivityVisibility() {

        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_journey && DailyActivityManager.INSTANCE.isClosedToday(HomeActivity.this)) {

            showDailyActivityDialog();
        } else {

            if (bottomNavigationView.getSelectedItemId() == R.id.navigation_journey && DailyActivityManager.INSTANCE.hasIncompleteExercise()) {
                setDailyActivityVisibility(true);

            } else {
                setDailyActivityVisibility(false);

                if (dailyActivityDialog != null && dailyActivityDialog.isVisible()) {

                    dailyActivityDialog.dismiss();
                }
            }
        }
    }

    /**
     * The flag is removed whether it was true or not, so the reminder screen opens at most once
     * per request.
     */
    private void showReminderIfRequested() {

        if (AppPreferences.getInstance(this).getBoolean(AppKeys.rewardKey)) {

            startActivity(new Intent(this, SetReminderActivity.class));
        }

        AppPreferences.getInstance(this).remove(AppKeys.rewardKey);
    }

    /**
     * A successful response updates the stored user data (the true argument); a null response
     * changes nothing, and errors go to the shared error display.
     */
    private void loadSubscription() {

        ApiClient.getInstance().fetchSubscriptionStatus(HomeActivity.this, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

                GraphResponse graphResponse = (GraphResponse) response;
                if (graphResponse != null) {
                    Subscription subscription = (Subscription) graphResponse.getResults("subscription", Subscription.class);
                    applySubscription(subscription, true);
                }
            }

            @Override
            public void onError(Object error) {
                handleApiError(error);

            }
        });
    }

    /**
     * Each tab sets its icons, fragment, toolbar, overlay and days pill. Practice turns off the
     * drawer indicator, which also makes the toolbar flat and transparent; journey shows a title
     * and allows the daily-activity bar; profile allows the leaderboard icon and uses the user's
     * name as the title.
     */
    private void handleNavigationItem(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.navigation_library:
                updateNavigationIcons(item);
                showFragment(LibraryFragment.newInstance());
                updateToolbar(true, false, false, "", true);
                updateFreeTrialOverlay(false);
                updateFreeTrialDaysLeft();
                break;

            case R.id.navigation_practice:
                updateNavigationIcons(item);
                showFragment(PracticeFragment.newInstance(null));
                updateToolbar(true, false, false, "", false);
                hideFreeTrialOverlay();
                updateFreeTrialDaysLeft();
                break;

            case R.id.navigation_journey:

                updateNavigationIcons(item);
                showFragment(JourneyFragment.newInstance());
                updateToolbar(true, false, true, getResources().getString(R.string.bottom_navigation_journey), true);
                hideFreeTrialOverlay();
                hideFreeTrialDaysLeft();
                break;

            case R.id.navigation_profile:
                updateNavigationIcons(item);

                showFragment(ProfileFragment.newInstance(scrollProfileToBottom));
                // Reset after use so later taps on the profile tab do not scroll again.
                scrollProfileToBottom = false;
                updateToolbar(true, true, false, userName, true);
                updateFreeTrialOverlay(true);
                hideFreeTrialDaysLeft();
                break;
        }
    }

    /**
     * Builds the default fragment directly, not through the bottom bar listener, so no tab-tap
     * analytics event is sent.
     */
    private void selectDefaultTab() {
        if (JourneyManager.INSTANCE.isJourneyEnabledForTeam(this))
            showJourneyTab();
        else
            showLibraryTab();
    }

    /**
     * Same steps as the journey case in handleNavigationItem, without selecting the item in the
     * bottom bar or logging analytics.
     */
    private void showJourneyTab() {
        updateNavigationIcons(bottomNavigationView.getMenu().findItem(R.id.navigation_journey));
        showFragment(JourneyFragment.newInstance());
        updateToolbar(true, false, true, getResources().getString(R.string.bottom_navigation_journey), true);
        hideFreeTrialOverlay();
        hideFreeTrialDaysLeft();
    }

    private void showLibraryTab() {

        updateNavigationIcons(bottomNavigationView.getMenu().findItem(R.id.navigation_library));
        showFragment(LibraryFragment.newInstance());
        updateToolbar(true, false, false, "", true);
        updateFreeTrialOverlay(false);
        updateFreeTrialDaysLeft();
    }

    private void removeLibraryTab() {

        bottomNavigationView.getMenu().removeItem(R.id.navigation_library);
        // Only a shown library falls back: a tab the intent asked for (practice with a shared
        // audio, the profile) stays.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (shown instanceof PracticeFragment || shown instanceof ProfileFragment)
            return;
        // The fallback shows the journey fragment, but unlike showJourneyTab it leaves the overlay
        // and the days pill to the current trial state.
        updateNavigationIcons(bottomNavigationView.getMenu().findItem(R.id.navigation_journey));
        showFragment(JourneyFragment.newInstance());
        updateToolbar(true, false, true, getResources().getString(R.string.bottom_navigation_journey), true);
        updateFreeTrialOverlay(false);
        updateFreeTrialDaysLeft();
    }

    /**
     * The true flag means the subscription came fresh from the server. It is written into the
     * stored user data and SubscriptionManager before refreshToolbarState reads the state, so the
     * overlay reflects the new plan; with false, nothing is persisted.
     */
    private void applySubscription(Subscription subscription, boolean isUpdateUserData) {

        if (subscription == null)
            return;

        UserData userData = AppPreferences.getInstance(this).getObject(AppKeys.userDataKey, UserData.class);

        if (userData != null && isUpdateUserData) {

            userData.setSubscription(subscription);
            AppPreferences.getInstance(HomeActivity.this).putObject(AppKeys.userDataKey, userData);
            SubscriptionManager.instance.updateSubscriptionState(userData);
        }

        refreshToolbarState();

        if (androidPricing != null) {
            // A yearly type selects the yearly id; any other type, including a null one, falls
            // back to the monthly id and label.
            if (subscription.getType() != null && subscription.getType().equalsIgnoreCase(AppKeys.yearlyPlan)) {

                planId = androidPricing.getYearlyID();
                billingPeriod = getResources().getString(R.string.year);
            } else {
                planId = androidPricing.getMonthlyID();
                billingPeriod = getResources().getString(R.string.month);
            }
        }

        String[] navigationItems;

        // When the current plan or its name is missing, the drawer keeps its current items. The
        // item set is pushed only when the user data has teams.
        if (subscription.getCurrentPlan() != null && subscription.getCurrentPlan().getName() != null) {

            if (subscription.getCurrentPlan().getName().equalsIgnoreCase(AppKeys.enterprisePlanLabel))
                navigationItems = getResources().getStringArray(R.array.array_navigation_enterprise_items);
            else if (subscription.getCurrentPlan().getName().equalsIgnoreCase(AppKeys.proPlanLabel)) {

                navigationItems = getResources().getStringArray(R.array.array_navigation_pro_items);
            } else {

                navigationItems = getResources().getStringArray(R.array.array_navigation_items);
            }

            if (userData != null && userData.getTeams() != null) {
                navigationAdapter.updatePlan(freeTrialState, navigationItems, userData.getTeams(), userData.getCurrentTeam());

            }
        }


        // Re-applies the profile toolbar so the title picks up the latest userName.
        if (bottomNavigationView.getSelectedItemId() == R.id.navigation_profile) {

            updateToolbar(true, true, false, userName, true);
        }
    }

    /**
     * Updates the tab title, the drawer header and the userName field, then re-applies the stored
     * subscription with false so that nothing is written back to storage.
     */
    private void refreshUserProfile() {
        String username = GeneralUtils.getUserFirstName(HomeActivity.this);
        bottomNavigationView.getMenu().findItem(R.id.navigation_profile).setTitle(username);
        navigationAdapter.setUserName(username);
        userName = username;

        UserData userData = AppPreferences.getInstance(HomeActivity.this).getObject(AppKeys.userDataKey, UserData.class);
        if (userData != null) {

            applySubscription(userData.getSubscription(), false);

        }
    }

    /**
     * Production builds show only the version name; other stages also show the version code.
     */
    private void updateVersionText() {
        String versionName;
        if (AppConfig.environment == ServerStage.PRODUCTION) {
            versionName = String.format(getResources().getString(R.string.version_production), GeneralUtils.getVersionName());
        } else {
            versionName = String.format(getResources().getString(R.string.version_staging), GeneralUtils.getVersionName(), String.valueOf(GeneralUtils.getVersionCode()));
        }
        mTvVersion.setText(versionName);
    }

    /**
     * Brings the tab set in line with the plan and team. With a plan and journey enabled, a
     * three-tab menu becomes four tabs with journey first; with a plan and journey disabled, a
     * menu holding journey becomes library, practice and profile. Without a plan, a four-tab menu
     * loses library. Example: a user with a plan picks a team without journey, so [journey,
     * library, practice, profile] becomes [library, practice, profile] and library is shown.
     */
    private void rebuildNavigationMenu() {

        boolean userHasPlan = UserSessionUtils.INSTANCE.hasActivePlan(this);
        JourneyManager journeyManager = JourneyManager.INSTANCE;

        boolean isJourneyEnabledForTeam = journeyManager.isJourneyEnabledForTeam(this);

        // A three-item menu is taken as the menu lacking journey when the plan and journey checks
        // both pass.
        boolean hasThreeTabs = (bottomNavigationView.getMenu().size() == 3);


        if (isJourneyEnabledForTeam && hasThreeTabs && userHasPlan) {


            bottomNavigationView.getMenu().clear();
            // Menu.NONE is order 0, so the first added item sorts first and the following ones
            // take orders 1 to 3.
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_journey, Menu.NONE, R.string.bottom_navigation_journey).setIcon(R.drawable.ic_journey);
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_library, 1, R.string.bottom_navigation_library).setIcon(R.drawable.ic_lessons);
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_practice, 2, R.string.bottom_navigation_practice).setIcon(R.drawable.ic_practice);
            // The profile title is the user's first name rather than a string resource, matching
            // refreshUserProfile.
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_profile, 3, GeneralUtils.getUserFirstName(HomeActivity.this)).setIcon(R.drawable.ic_profile);
            showJourneyTab();

        } else if (!isJourneyEnabledForTeam && bottomNavigationView.getMenu().findItem(R.id.navigation_journey) != null && userHasPlan) {


            bottomNavigationView.getMenu().clear();
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_library, Menu.NONE, R.string.bottom_navigation_library).setIcon(R.drawable.ic_lessons);
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_practice, 1, R.string.bottom_navigation_practice).setIcon(R.drawable.ic_practice);
            bottomNavigationView.getMenu().add(Menu.NONE, R.id.navigation_profile, 2, GeneralUtils.getUserFirstName(HomeActivity.this)).setIcon(R.drawable.ic_profile);
            showLibraryTab();
        } else if (!userHasPlan && bottomNavigationView.getMenu().size() == 4) {
            removeLibraryTab();
        }

        // Journey data is loaded when there is no plan or the team has journey; lessons load only
        // with a plan.
        if (!userHasPlan || isJourneyEnabledForTeam) {
            loadJourney(null, false);

        }

        if (userHasPlan) {
            fetchSessionList();
        }


    }

    /**
     * After the daily data arrives, visibility is re-evaluated; errors are ignored, so the bar
     * keeps the state set in onStart.
     */
    private void refreshDailyActivity() {
        DailyActivityManager.INSTANCE.fetchDailyActivity(this, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                updateDailyActivityVisibility();
            }

            @Override
            public void onError(Object error) {

            }
        });
    }

    @Override
    public void setPracticeTopicEnabled(boolean enabled) {
        practiceTopicEnabled = enabled;
    }

    /**
     * Only a non-empty lesson list reaches the view model, and the remote config fetch runs after
     * it; an empty or null list leaves the view model as it was.
     */
    private void fetchSessionList() {

        LessonProgressManager.INSTANCE.loadLessons(this, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {

                ArrayList lessonList = (ArrayList) response;

                if (lessonList != null && !lessonList.isEmpty()) {

                    sessionListViewModel.setSessions(lessonList);
                    FirebaseConfigHelper.INSTANCE.fetchRemoteConfig();
                }
            }

            @Override
            public void onError(Object error) {
                handleApiError(error);
            }
        });
    }

    /**
     * Checks in order: the profile extra, then the freestyle extra, then an ACTION_VIEW deep link
     * whose last path segment matches the freestyle key. setSelectedItemId fires the bottom bar
     * listener, so the tab is built through handleNavigationItem and logged.
     */
    private void handleIntent(Intent intent) {

        if (intent.hasExtra(AppKeys.goToProfileTabExtra) && intent.getBooleanExtra(AppKeys.goToProfileTabExtra, false)) {

            if (intent.hasExtra(AppKeys.focusResultsExtra) && intent.getBooleanExtra(AppKeys.focusResultsExtra, false)) {
                // Set before the selection below, because selecting the profile tab reads the flag
                // immediately.
                scrollProfileToBottom = true;
            }

            bottomNavigationView.setSelectedItemId(R.id.navigation_profile);
        } else if (intent.hasExtra(AppKeys.goToFreestyleTabExtra) && intent.getBooleanExtra(AppKeys.goToFreestyleTabExtra, false)) {
            bottomNavigationView.setSelectedItemId(R.id.navigation_practice);
        } else {
            String action = intent.getAction();
            Uri deepUri = intent.getData();

            if (Intent.ACTION_VIEW.equals(action) && deepUri != null) {

                String lastPathSegment = deepUri.getLastPathSegment();
                if (lastPathSegment != null && lastPathSegment.equalsIgnoreCase(AppKeys.freestyleExtra)) {

                    AnalyticsTracker.getInstance().handleDeepLink(deepUri, lastPathSegment);
                    String topicViewFromNotification = deepUri.getQueryParameter(AppKeys.topicsExtra);

                    if (topicViewFromNotification != null) {

                        // A topic that fails to parse stays 0 and so turns the practice topic off.
                        // Numbers other than 0 and 1 leave the flag unchanged.
                        int topicIndex = 0;

                        try {
                            topicIndex = Integer.parseInt(topicViewFromNotification);
                        } catch (Exception ignored) {

                        }

                        if (topicIndex == 0) {

                            setPracticeTopicEnabled(false);
                        } else if (topicIndex == 1) {
                            setPracticeTopicEnabled(true);
                        }
                    }

                    // The practice tab is selected even when the link has no topic parameter.
                    bottomNavigationView.setSelectedItemId(R.id.navigation_practice);
                }
            }
        }
    }

    private void handleAudioUri() {
        // Opens practice with the passed audio unless it is the last one stored
        if (getIntent().getExtras() != null) {
            // Kept in a field because onBackPressed also reads it.
            audioUri = getIntent().getExtras().getString("AUDIO_URI", null);
            if (audioUri != null) {
                String lastUri = AppPreferences.getInstance(this).getString(AppKeys.lastUriKey);
                if (lastUri.isEmpty() || !lastUri.equals(audioUri))
                    openPracticeWithAudio();
            }
        }
    }

    /**
     * The stored recording count is overwritten only by a total above zero, so a zero never
     * replaces a saved count; any non-null stats still go to the view model.
     */
    private void loadProfileStats() {

        ApiClient.getInstance().fetchProfileStats(this, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ProfileStats profileStats = (ProfileStats) response;
                if (profileStats != null) {

                    UserData userData = AppPreferences.getInstance(HomeActivity.this).getObject(AppKeys.userDataKey, UserData.class);
                    if (userData != null && profileStats.getRecordings() != null && profileStats.getRecordings().getTotalCount() != null) {
                        if (profileStats.getRecordings().getTotalCount() > 0) {

                            userData.setUserRecordings(profileStats.getRecordings().getTotalCount());
                            AppPreferences.getInstance(HomeActivity.this).putObject(AppKeys.userDataKey, userData);
                        }
                    }

                    profileStatsViewModel.updateStats(profileStats);
                }
            }

            @Override
            public void onError(Object error) {
                handleApiError(error);
            }
        });
    }

    /**
     * Undoes the overlay: full opacity, button and overlay view gone.
     */
    private void hideFreeTrialOverlay() {
        mFrameLayout.setAlpha(1.0f);
        mBtnStartFreeTrial.setVisibility(View.GONE);
        mViewOverlay.setVisibility(View.GONE);
    }

    /**
     * Shared error path for every API callback in this class.
     */
    private void handleApiError(Object error) {

        new ErrorPresenter(this, error, false).showError();
    }


    /**
     * FreeTrialAvailable shows the start-trial text except on the profile tab; FreeTrialEnded
     * shows the subscribe text on every tab; FreeTrial, any other state and null hide the overlay.
     */
    private void updateFreeTrialOverlay(boolean isProfile) {

        if (freeTrialState != null && freeTrialState == SubscriptionManager.SubscriptionState.FreeTrialAvailable && !isProfile) {

            mBtnStartFreeTrial.setText(getResources().getString(R.string.start_free_trial));
            mBtnStartFreeTrial.setVisibility(View.VISIBLE);
            mFrameLayout.setAlpha(0.3f);
            mViewOverlay.setVisibility(View.VISIBLE);

        } else if (freeTrialState != null && freeTrialState == SubscriptionManager.SubscriptionState.FreeTrial) {

            hideFreeTrialOverlay();
        } else if (freeTrialState != null && freeTrialState == SubscriptionManager.SubscriptionState.FreeTrialEnded) {

            mBtnStartFreeTrial.setText(getResources().getString(R.string.subscribe_continue));
            mBtnStartFreeTrial.setVisibility(View.VISIBLE);
            mViewOverlay.setVisibility(View.VISIBLE);
            mFrameLayout.setAlpha(0.3f);
        } else {

            hideFreeTrialOverlay();
        }
    }

    private void hideFreeTrialDaysLeft() {
        mTvFTDaysLeft.setVisibility(View.GONE);
    }

    /**
     * During a trial and after it ends, the pill shows the count from SubscriptionManager, tinted
     * green or red; any other state hides it.
     */
    private void updateFreeTrialDaysLeft() {

        if (freeTrialState != null && freeTrialState == SubscriptionManager.SubscriptionState.FreeTrial) {

            int freeDoodleDays = SubscriptionManager.instance.getFreeTrialDaysLeft();
            mTvFTDaysLeft.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorUFOGreen));
            mTvFTDaysLeft.setText(getResources().getString(R.string.days_left, freeDoodleDays));
            mTvFTDaysLeft.setVisibility(View.VISIBLE);
        } else if (freeTrialState != null && freeTrialState == SubscriptionManager.SubscriptionState.FreeTrialEnded) {

            int freeDoodleDays = SubscriptionManager.instance.getFreeTrialDaysLeft();
            mTvFTDaysLeft.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorRadicalRed));
            mTvFTDaysLeft.setText(getResources().getString(R.string.days_left, freeDoodleDays));
            mTvFTDaysLeft.setVisibility(View.VISIBLE);
        } else {
            hideFreeTrialDaysLeft();
        }
    }

    /**
     * Logs the tap, then builds the tab. Returning true lets the bottom bar mark the item as
     * selected; unknown ids return false and the selection stays.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_journey:
                AnalyticsTracker2.INSTANCE.trackJourneyTabTapped();
                handleNavigationItem(item);
                return true;
            case R.id.navigation_library:
                AnalyticsTracker2.INSTANCE.trackLibraryTabTapped();
                handleNavigationItem(item);
                return true;
            case R.id.navigation_practice:
                AnalyticsTracker2.INSTANCE.trackFreestyleTabTapped();
                handleNavigationItem(item);
                return true;
            case R.id.navigation_profile:
                AnalyticsTracker2.INSTANCE.trackUserInsightsTabTapped();
                handleNavigationItem(item);
                return true;
            default:
                return false;
        }
    }

    /**
     * Hides the bar and clears the user-closed preference. A visible dialog is refreshed in place
     * instead of stacking a second one.
     */
    private void showDailyActivityDialog() {
        setDailyActivityVisibility(false);

        AppPreferences.getInstance(this).remove(AppKeys.dailyExerciseUserClosedKey);

        if (dailyActivityDialog != null && dailyActivityDialog.isVisible()) {
            dailyActivityDialog.refreshUi();
        } else {
            dailyActivityDialog = DailyActivityDialog.Factory.create();
            dailyActivityDialog.show(getSupportFragmentManager(), dailyActivityDialog.getTag());
        }
    }

    /**
     * Replaces whatever fragment the container holds. Any exception from the transaction, such as
     * a commit after the state has been saved, is dropped and the previous fragment stays.
     */
    private void showFragment(Fragment fragment) {
        try {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.commit();
        } catch (Exception e) {

        }
    }

    /**
     * Audio passed in at launch; while it is non-null, back on the home tab goes to journey once
     * instead of closing.
     */
    String audioUri;

    /**
     * First runs the normal practice branch, which shows a practice fragment with no audio, then
     * replaces it with one carrying the audio; the later transaction wins. No tap analytics is
     * sent.
     */
    private void openPracticeWithAudio() {

        handleNavigationItem(bottomNavigationView.getMenu().findItem(R.id.navigation_practice));

        showFragment(PracticeFragment.newInstance(audioUri));
        updateToolbar(true, false, false, "", false);

        hideFreeTrialOverlay();
        updateFreeTrialDaysLeft();
    }

    /**
     * The push id is stored even when it is null. It is sent to analytics and the server only when
     * both the push id and a stored session token are non-empty.
     */
    private void registerPushNotifications() {

        OSDeviceState deviceState = OneSignal.getDeviceState();
        String fcmToken = deviceState != null ? deviceState.getUserId() : null;


        AppPreferences.getInstance(this).putString(AppKeys.fcmTokenKey, fcmToken);
        if (fcmToken != null && !fcmToken.isEmpty()) {

            String token = AppPreferences.getInstance(this).getString(AppKeys.jwtTokenKey);

            if (token != null && !token.isEmpty()) {
                AnalyticsTracker2.INSTANCE.updateDeviceToken(fcmToken);
                ApiClient.getInstance().updateNotificationToken(this, token, fcmToken, null);

            }
        }
    }

    /**
     * Must run before refreshUserProfile, which calls setUserName on this adapter.
     */
    private void setupNavigationDrawer() {
        navigationAdapter = new NavigationAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mNavigationRecyclerView.setHasFixedSize(true);
        mNavigationRecyclerView.setLayoutManager(layoutManager);
        mNavigationRecyclerView.setAdapter(navigationAdapter);

    }

    /**
     * Turns push back on and registers the stored email; both outcome callbacks are ignored.
     */
    private void syncPushEmail() {

        OneSignal.disablePush(false);

        UserData userData = AppPreferences.getInstance(this).getObject(AppKeys.userDataKey, UserData.class);

        if (userData != null && userData.getEmail() != null && !userData.getEmail().isEmpty()) {

            OneSignal.setEmail(userData.getEmail(), new OneSignal.EmailUpdateHandler() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(OneSignal.EmailUpdateError error) {

                }
            });
        }
    }

    /**
     * Logout happens only on confirm; cancel does nothing.
     */
    private void confirmLogout() {

        ConfirmDialogHelper.show(this,
                getResources().getString(R.string.confirm_logout_message),
                new ConfirmDialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean isDelete) {
                        MyApplication.getInstance().logout(HomeActivity.this);
                    }

                    @Override
                    public void onCancel(boolean isDelete) {
                    }
                });
    }

    /**
     * On confirm, shows the loader, starts the delete screen and finishes every activity in this
     * task, so back cannot return here.
     */
    private void confirmDeleteAccount() {

        ConfirmDialogHelper.showDeleteAccountConfirmation(this, new ConfirmDialogHelper.ConfirmCallback() {
            @Override
            public void onConfirm(boolean isDelete) {
                mLayoutLoader.setVisibility(View.VISIBLE);

                Intent intent = new Intent(HomeActivity.this, DeleteActivity.class);
                startActivity(intent);
                finishAffinity();
            }

            @Override
            public void onCancel(boolean isDelete) {
                mLayoutLoader.setVisibility(View.GONE);
            }
        });
    }


    /**
     * The team is stored before the rebuild because rebuildNavigationMenu reads the current team's
     * journey setting.
     */
    @Override
    public void onTeamSelected(Teams team) {

        UserSessionUtils.INSTANCE.setCurrentTeam(HomeActivity.this, team);
        rebuildNavigationMenu();

    }

    @Override
    public void setDailyActivityVisibility(boolean isVisible) {
        mTvDailyActivity.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Empties the shared list that getPendingSessionIds returned, so callers holding it see it
     * cleared too.
     */
    @Override
    public void clearPendingSessions() {

        if (pendingSessionIds != null && !pendingSessionIds.isEmpty()) {
            pendingSessionIds.clear();
        }

    }

    @Override
    public boolean isPracticeTopicEnabled() {
        return practiceTopicEnabled;
    }

    /**
     * Needs planId from applySubscription; before pricing and subscription have loaded, tapping
     * the pill does nothing.
     */
    @Override
    public void showSubscriptionDialog() {
        if (planId == null || planId.isEmpty())
            return;

        SubscriptionDialog dialog = SubscriptionDialog.newInstance(planId, billingPeriod);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * drawerIndicator also sets the style: white and raised when on, transparent and flat when
     * off. The leaderboard icon uses INVISIBLE, so it keeps its space, and is shown only when
     * requested and the user has a plan.
     */
    @Override
    public void updateToolbar(boolean isVisible, boolean isShowLeaderboard, boolean isShowDailyActivity, String title, boolean drawerIndicator) {

        drawerToggle.setDrawerIndicatorEnabled(drawerIndicator);

        if (drawerIndicator) {

            mToolbar.setElevation(5.0f);
            mToolbar.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, android.R.color.white));
        } else {

            mToolbar.setElevation(0.0f);
            mToolbar.setBackgroundColor(ContextCompat.getColor(HomeActivity.this, android.R.color.transparent));
        }

        mToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvToolbarTitle.setText(title);
        if (isShowLeaderboard) {

            boolean userHasPlan = UserSessionUtils.INSTANCE.hasActivePlan(this);

            if (userHasPlan)
                mIvLeaderBoard.setVisibility(View.VISIBLE);
            else
                mIvLeaderBoard.setVisibility(View.INVISIBLE);
        } else {
            mIvLeaderBoard.setVisibility(View.INVISIBLE);
        }


        // The daily bar needs all three: the caller asks for it, it is not closed today, and an
        // exercise is incomplete.
        if (isShowDailyActivity && !DailyActivityManager.INSTANCE.isClosedToday(this) && DailyActivityManager.INSTANCE.hasIncompleteExercise()) {

            setDailyActivityVisibility(true);
        } else {

            setDailyActivityVisibility(false);
        }
    }

    @OnClick(R.id.ivLeaderBoard)
    public void leaderBoard(View v) {
        AnalyticsTracker2.INSTANCE.trackLeaderboardIconTapped();
        startActivity(new Intent(this, LeaderBoardActivity.class));
    }

    @OnClick(R.id.tvLogout)
    public void logout(View v) {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        AnalyticsTracker2.INSTANCE.trackSettingsScreenLogoutTapped();
        confirmLogout();
    }

    @Override
    public ArrayList getPendingSessionIds() {
        return pendingSessionIds;
    }

    /**
     * Closes the drawer first. Otherwise it returns to the home tab: journey when enabled, library
     * when not. Example: journey disabled and practice shown, so back selects library. On the home
     * tab, a pending audioUri sends one back press to journey and clears the field; the next back
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {

            int selectedItemId = bottomNavigationView.getSelectedItemId();
            boolean isJourneyEnabled = JourneyManager.INSTANCE.isJourneyEnabledForTeam(this);

            if (isJourneyEnabled && R.id.navigation_journey != selectedItemId) {

                bottomNavigationView.setSelectedItemId(R.id.navigation_journey);
            } else if (!isJourneyEnabled && R.id.navigation_library != selectedItemId) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_library);
            } else {

                if (audioUri != null) {
                    bottomNavigationView.setSelectedItemId(R.id.navigation_journey);
                    audioUri = null;
                } else {
                    super.onBackPressed();
                }
            }
        }
    }


    /**
     * The order matters: views are bound before any use, view models exist before callbacks
     * publish, the drawer adapter exists before refreshUserProfile, and the default tab is built
     * before handleIntent may replace it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        Smartlook.startRecording();
        journeyViewModel = new ViewModelProvider(HomeActivity.this).get(JourneyViewModel.class);
        sessionListViewModel = new ViewModelProvider(HomeActivity.this).get(SessionListViewModel.class);
        profileStatsViewModel = new ViewModelProvider(HomeActivity.this).get(ProfileStatsViewModel.class);
        subscriptionViewModel = new ViewModelProvider(HomeActivity.this).get(SubscriptionViewModel.class);

        syncPushEmail();
        registerPushNotifications();
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        // A null tint keeps each drawable's own colors, so the selected and plain icons set in
        // updateNavigationIcons appear as drawn.
        bottomNavigationView.setItemIconTintList(null);

        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                AnalyticsTracker2.INSTANCE.trackMenuScreen();
            }
        };

        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        setupNavigationDrawer();
        refreshUserProfile();
        updateVersionText();

        LocalBroadcastManager.getInstance(this).registerReceiver(sessionChangeReceiver, new IntentFilter(AppKeys.sessionStatusChangeAction));
        LocalBroadcastManager.getInstance(this).registerReceiver(profileUpdateReceiver, new IntentFilter(AppKeys.notificationUsernameUpdatedAction));

        selectDefaultTab();
        handleIntent(getIntent());
        handleAudioUri();
        UserSessionUtils.INSTANCE.incrementAppOpened(this);
        showReminderIfRequested();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(profileUpdateReceiver);
        LocalBroadcastManager.getInstance(HomeActivity.this).unregisterReceiver(sessionChangeReceiver);
    }

    /**
     * setIntent lets later getIntent calls see the new intent; the audio extra is read only in
     * onCreate, not here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            setIntent(intent);
            handleIntent(intent);
        }

        showReminderIfRequested();

    }

    /**
     * Re-reads the trial state on each return, such as after the subscriptions screen, so the
     * overlay and pill follow purchases made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppPreferences.getInstance(this).getInt(AppKeys.userLessonCountKey, 0);


        refreshToolbarState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The session check that runs as the app comes back (AppForegroundTracker) may have
        // logged out and finished this screen: there is no user to load for.
        if (isFinishing())
            return;

        // The state read here decides the chain: a trial or ended trial loads plans, then the
        // subscription; any other state loads the subscription directly.
        freeTrialState = SubscriptionManager.instance.getSubscriptionState();
        rebuildNavigationMenu();
        updateDailyActivityVisibility();
        refreshDailyActivity();

        if (freeTrialState != null &&
                (freeTrialState == SubscriptionManager.SubscriptionState.FreeTrial ||
                        freeTrialState == SubscriptionManager.SubscriptionState.FreeTrialEnded)) {
            loadPaymentPlans();
        } else {

            loadSubscription();

        }

        loadProfileStats();


    }

    @OnClick(R.id.tvDailyActivity)
    public void onTapDailyActivityBar(View v) {
        showDailyActivityDialog();
    }

    /**
     * Matches the tapped drawer label against string resources, ignoring case; a label that
     * matches none only closes the drawer.
     */
    @Override
    public void onNavigationItemClick(String item) {
        mDrawerLayout.closeDrawer(GravityCompat.START);

        if (item.equalsIgnoreCase(getResources().getString(R.string.email_support))) {
            AnalyticsTracker2.INSTANCE.trackSettingsScreenFeedbackTapped();
            IntentUtils.sendEmail(this, AppKeys.feedbackRecipients, AppKeys.feedbackSubject, null);

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.termsprivacy))) {

            AnalyticsTracker2.INSTANCE.trackSettingsScreenTermsAndConditionTapped();
            startActivity(IntentUtils.createBrowseIntent(AppKeys.termsOfServiceUrl));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.nav_join_team))) {
            AnalyticsTracker2.INSTANCE.trackSettingsScreenTeamCodeTapped();
            startActivity(new Intent(this, TeamCodeActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.edit_reminders))) {
            AnalyticsTracker2.INSTANCE.trackSettingsScreenEditRemindersTapped();
            startActivity(new Intent(this, SetReminderActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.customize_filler_words))) {

            AnalyticsTracker2.INSTANCE.trackSettingsScreenCustomizeFillerTapped();
            startActivity(new Intent(this, FillerWordsActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.manage_my_subscription))) {

            AnalyticsTracker2.INSTANCE.trackSettingsScreenSubscriptionsTapped();
            startActivity(new Intent(this, SubscriptionsActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.edit_profile))) {
            AnalyticsTracker2.INSTANCE.trackSettingsScreenUpdateProfileTapped();
            startActivity(new Intent(this, ProfileActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.change_email))) {

            startActivity(new Intent(this, ChangeEmailActivity.class));

        } else if (item.equalsIgnoreCase(getResources().getString(R.string.delete_account))) {

            confirmDeleteAccount();

        }
    }

    public void openReminders() {

        startActivity(new Intent(this, SetReminderActivity.class));
    }

    /**
     * The loader is shown only on request but hidden on both outcomes. A null journey leaves the
     * view model's previous value in place.
     */
    @Override
    public void loadJourney(Integer journeyId, boolean isShowLoader) {

        if (isShowLoader)
            mLayoutLoader.setVisibility(View.VISIBLE);

        JourneyManager.INSTANCE.fetchJourney(this, journeyId, new ApiClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                mLayoutLoader.setVisibility(View.GONE);
                Journey journey = (Journey) response;

                if (journey != null)

                    journeyViewModel.setJourney(journey);

            }

            @Override
            public void onError(Object error) {
                mLayoutLoader.setVisibility(View.GONE);

                handleApiError(error);
            }

        });
    }

    /**
     * The overlay button opens the subscriptions screen, while the days pill opens the in-place
     * dialog.
     */
    @OnClick(R.id.btnStartFreeTrial)
    public void startFreeTrial(View v) {

        AnalyticsTracker2.INSTANCE.trackFreeTrialSummaryViewTapped();
        startActivity(new Intent(this, SubscriptionsActivity.class));
    }

    @OnClick(R.id.tvFTDaysLeft)
    public void tvFTDaysLeft(View v) {

        AnalyticsTracker2.INSTANCE.trackFreeTrialSummaryViewTapped();
        showSubscriptionDialog();
    }

    /**
     * The empty handler makes the loader clickable so it swallows taps.
     */
    @OnClick(R.id.layoutLoader)
    public void layoutLoaderClick(View v) {
    }

    /**
     * The empty handler makes the overlay clickable so the dimmed fragment behind it gets no taps.
     */
    @OnClick(R.id.viewOverlay)
    public void overlayClick(View v) {
    }
}
