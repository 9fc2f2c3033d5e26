/*
 * Shows a broadcast's statistics as tabs over a pager, with one fragment per tab. onCreate builds
 * the pager and attaches an adapter backed by the tabs list. It then fills the tabs from cached
 * broadcast details, or first requests the details through BroadcastRequestFragment, in which case
 * onBroadcastDetails caches them in AppStrings before calling populateTabs. The selection and page
 * listeners keep the tab bar and the pager in step, and each tab's label is bold while that tab is
 * selected.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.BundleBuilder;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.activity.ActivityLauncher;
import com.garlevio.android.voicestorm.activity.CallbackKeep;
import com.garlevio.android.voicestorm.activity.HostActivity;
import com.garlevio.android.voicestorm.broadcast.stats.AcknowledgedTab;
import com.garlevio.android.voicestorm.broadcast.stats.RecipientsTab;
import com.garlevio.android.voicestorm.broadcast.stats.SharedPostTab;
import com.garlevio.android.voicestorm.broadcast.stats.ViewedPostTab;
import com.garlevio.android.voicestorm.broadcast.stats.ViewedTab;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.ApiResponseUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.type.DsApiBroadcastDetails;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import edu.ohsu.now.R;

public class ManagerBroadcastReportStatsActivity extends HostActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

   /**
    * The order sets the tab and page positions. populateTabs fills it, and the adapter and tab
    * listeners read it.
    */
   List<TabHolder> tabs;
   private TabLayout tabLayout;
   private ViewPager viewPager;
   private long broadcastId;
   TabPagerAdapter pagerAdapter;
   TabHolder viewedTab;
   TabHolder recipientsTab;
   TabHolder acknowledgedTab;
   TabHolder viewedPostTab;
   TabHolder sharedPostTab;
   private DsApiBroadcastDetails broadcastDetails;

   /**
    * Expects broadcastDetails to be set. Tabs go in a fixed order: recipients, viewed,
    * acknowledged only when a read confirmation was requested, then one post tab chosen by the
    * first post's sharable flag. For example, a confirmation request with a sharable first post
    * gives four tabs: recipients, viewed, acknowledged and shared post.
    */
   private void populateTabs() {
      recipientsTab = new TabHolder(RecipientsTab.create(getIntent().getExtras()),
            getString(R.string.manager_broadcast_report_recipients));
      tabs.add(recipientsTab);
      viewedTab =
            new TabHolder(
                  ViewedTab.create(getIntent().getExtras(), broadcastDetails.recipients.total),
                  getString(R.string.manager_broadcast_report_viewed));
      tabs.add(viewedTab);
      if (broadcastDetails != null && broadcastDetails.readConfirmationRequested) {
         acknowledgedTab =
               new TabHolder(AcknowledgedTab.create(getIntent().getExtras(), broadcastDetails.recipients.total),
                     getString(R.string.manager_broadcast_report_acknowledged));
         tabs.add(acknowledgedTab);
      }
      if (broadcastDetails.posts != null && !broadcastDetails.posts.isEmpty()) {
         if (broadcastDetails.posts.get(0).sharable) {
            sharedPostTab = new TabHolder(
                  SharedPostTab.create(getIntent().getExtras(), broadcastDetails.recipients.total),
                  getString(R.string.manager_broadcast_report_shared_post));
            tabs.add(sharedPostTab);
         } else {
            viewedPostTab = new TabHolder(
                  ViewedPostTab.create(getIntent().getExtras(), broadcastDetails.recipients.total),
                  getString(R.string.manager_broadcast_report_viewed_post));
            tabs.add(viewedPostTab);
         }
      }

      for (int i = 0; i < tabs.size(); i++) {
         TabLayout.Tab tab = tabLayout.newTab();
         tab.setCustomView(tabs.get(i).label);
         tabLayout.addTab(tab);
         // Reaches into the tab layout's first child, the strip that holds the tab views, to give
         // the tab just added at index i its background.
         ViewGroup tabLinearLayout = (ViewGroup) (((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i));
         hideKeyboard();
         tabLinearLayout
               .setBackground(ContextCompat.getDrawable(this, R.drawable.bg_tab_discussion));
      }
      // The adapter was attached while the list was empty, so the pager has to learn that its
      // count changed.
      pagerAdapter.notifyDataSetChanged();
      tabLayout.setVisibility(View.VISIBLE);
      tabLayout.addOnTabSelectedListener(this);
      tabLayout.setSelectedTabIndicatorColor(VoiceStormApp.getAccentColor());
      // addTab selects the first tab before this activity is registered as listener, so that tab's
      // label is made bold by hand.
      tabs.get(0).setTabSelected(true);
   }

   @CallbackKeep
   private void fetchDetails() {
      BroadcastRequestFragment task = BroadcastRequestFragment.getInstance(getSupportFragmentManager());
      // The result arrives in the method named by the callback, onBroadcastDetails.
      task.requestBroadcastDetails(broadcastId, createCallback("onBroadcastDetails"));
   }

   @CallbackKeep
   private void onBroadcastDetails(DsApiResponse<DsApiBroadcastDetails> r) {
      // The result is cached first and then read back by broadcastId. On failure, the error offers
      // a retry through fetchDetails.
      if (ApiResponseUtils.isSuccess(r)) {
         AppStrings.putBroadcastDetails(r.result);
         broadcastDetails = AppStrings.getBroadcastDetails(broadcastId);
         populateTabs();
      } else {
         showError(false, "", createCallback("fetchDetails"), r.error);
      }
   }

   /**
    * Reselecting a tab does the same work as selecting it.
    */
   @Override public void onTabReselected(TabLayout.Tab tab) {
      onTabSelected(tab);
   }

   @Override public void onTabUnselected(TabLayout.Tab tab) {
      tabs.get(tab.getPosition()).setTabSelected(false);
   }

   @Override public void onTabSelected(TabLayout.Tab tab) {
      // Moves the pager to the tab's position; onPageSelected does the reverse when the user
      // swipes.
      viewPager.setCurrentItem(tab.getPosition());
      tabs.get(tab.getPosition()).setTabSelected(true);
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getLaunchGuard().isBlocked()) {
         return;
      }
      setNavigationIndex(0);
      tabs = new ArrayList<>();
      tabLayout = getTabLayout();
      hideKeyboard();
      tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      hideKeyboard();
      viewPager = new ViewPager(this);
      // FragmentPagerAdapter names its fragments after the pager's id, so a pager made in code
      // needs an id before the adapter is set.
      viewPager.setId(R.id.navigation_activity_viewpager);
      hostBinding.contentContainer.addView(viewPager);

      FragmentManager fragmentManager = getSupportFragmentManager();
      pagerAdapter = new TabPagerAdapter(fragmentManager);
      viewPager.addOnPageChangeListener(this);
      viewPager.setAdapter(pagerAdapter);
      // This is 0 when the intent has no broadcast id.
      broadcastId = getIntent().getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0);
      broadcastDetails = AppStrings.getBroadcastDetails(broadcastId);
      // Cached details fill the tabs at once; otherwise the details are requested and
      // onBroadcastDetails fills the tabs.
      if (broadcastDetails != null) {
         populateTabs();
      } else {
         fetchDetails();
      }
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      switch (item.getItemId()) {
      case android.R.id.home:
         // Up launches the report screen for the same broadcast instead of finishing.
         BundleBuilder builder = BundleBuilder.create();
         builder.putLong("com.garlevio.android.voicestorm.BroadcastId",
               getIntent().getLongExtra("com.garlevio.android.voicestorm.BroadcastId", 0));
         ActivityLauncher
               .launch(this, ActivityLauncher.Destination.ManagerBroadcastReport,
                     builder.build());
         return true;
      default:
         return super.onOptionsItemSelected(item);
      }
   }

   @Override protected int getTitleResId() {
      return R.string.title_activity_manager_broadcast_analytics;
   }

   @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override public void onPageSelected(int position) {
      tabLayout.getTabAt(position).select();
   }

   @Override public void onPageScrollStateChanged(int state) {

   }

   /**
    * Pairs a tab's page fragment with the custom label shown in the tab bar.
    */
   private class TabHolder {

      Fragment fragment;
      TextView label;

      TabHolder(Fragment f, String title) {
         fragment = f;
         hideKeyboard();
         ViewUtils.TextViewBuilder builder = new ViewUtils.TextViewBuilder(ManagerBroadcastReportStatsActivity.this);
         builder.setTitle(title);
         builder.setFontSize(16);
         label = builder.build();
         label.setGravity(Gravity.CENTER);
         // This pixel size from the dimension resource replaces the font size of 16 given to the
         // builder.
         label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
               getResources().getDimension(R.dimen.tab_title_text_size));
         label.setTextColor(Color.BLACK);
      }

      void setTabSelected(boolean selected) {
         // Fake bold marks the selected tab without changing the label's typeface.
         label.getPaint().setFakeBoldText(selected);
      }
   }

   /**
    * The count and the pages come straight from tabs, so the fragments created in populateTabs are
    * the pages shown.
    */
   private class TabPagerAdapter extends FragmentPagerAdapter {

      TabPagerAdapter(FragmentManager fm) {
         super(fm);
      }

      @Override public int getCount() {
         return tabs.size();
      }

      @Override public Fragment getItem(int position) {
         return tabs.get(position).fragment;
      }
   }
}
