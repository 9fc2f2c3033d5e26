package com.garlevio.android.voicestorm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garlevio.android.voicestorm.AppStrings;
import com.garlevio.android.voicestorm.MobileHomeFragment;
import com.garlevio.android.voicestorm.VoiceStormApp;
import com.garlevio.android.voicestorm.binding.ItemNavMenuViewBinding;
import com.garlevio.android.voicestorm.feed.FeedFragment;
import com.garlevio.android.voicestorm.messaging.ConversationSummaryFragment;
import com.garlevio.android.voicestorm.messaging.MessagingManager;
import com.garlevio.android.voicestorm.notification.NotificationFragment;
import com.garlevio.android.voicestorm.util.CommonUtils;
import com.garlevio.android.voicestorm.util.LocaleUtils;
import com.garlevio.android.voicestorm.util.ViewUtils;
import com.garlevio.dsapi.v1.DsApiResponse;
import com.garlevio.dsapi.v1.SessionManager;
import com.garlevio.dsapi.v1.type.DsApiCursors;
import com.garlevio.dsapi.v1.type.DsApiUserNotification;
import com.google.android.material.tabs.TabLayout;

import edu.ohsu.now.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TabbedNavActivity extends BaseToolbarActivity implements AppStrings.UnreadListener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TextView titleView;
	private NavPagerAdapter pagerAdapter;
	private List<NavItem<? extends Fragment>> navItems;
	private int selectedIndex = 0;
	private NavItem<NotificationFragment> notificationItem;
	private Observable.OnPropertyChangedCallback messagesCallback;
	private NavItem<ConversationSummaryFragment> messagesItem;

	public static boolean isTabShowingFragment(TabLayout.Tab tab, Fragment fragment) {
		NavItem navItem = TabbedNavActivity.getNavItemOf(tab);
		return navItem != null && navItem.fragmentClass.isInstance(fragment);
	}

	private static NavItem getNavItemOf(TabLayout.Tab tab) {
		try {
			return (NavItem) tab.getCustomView().getTag();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onRequestError(DsApiResponse res, int requestId, Object requestExtraInfo) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onUnreadCountChanged(AppStrings.UnreadCount unreadCount, int requestId) {
		notificationItem.updateBadge(unreadCount.notificationCount);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	public void addTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
		if (tabLayout != null) {
			tabLayout.addOnTabSelectedListener(listener);
		}
	}

	public void removeTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
		if (tabLayout != null) {
			tabLayout.removeOnTabSelectedListener(listener);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
	}

	@Override
	public void onPageSelected(int pos) {
		if (selectedIndex != pos && tabLayout.getTabAt(pos) != null) {
			tabLayout.getTabAt(pos).select();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		selectedIndex = tab.getPosition();
		viewPager.setCurrentItem(selectedIndex);
		navItems.get(selectedIndex).setSelected(getActivity(), true);
		limitOffscreenPages(tab.getPosition() + 1);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		navItems.get(tab.getPosition()).setSelected(getActivity(), false);
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		onTabSelected(tab);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		selectedIndex = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getLaunchGuard().isBlocked()) {
			return;
		}

		AppStrings.addListener(this);

		// listener for messages unread count
		messagesCallback = new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int fieldId) {
				if (messagesItem != null) {
					messagesItem.updateBadge(((ObservableInt) observable).get());
				}
				if (isMessagesTabSelected()) {
					MessagingManager.getInstance().markAllRead();
				}
			}
		};
		MessagingManager.getInstance().getUnreadCountObservable().addOnPropertyChangedCallback(messagesCallback);

		tabLayout = getTabLayout();
		viewPager = new ViewPager(getActivity());
		viewPager.setId(R.id.navigation_activity_viewpager);
		hostBinding.contentContainer.addView(viewPager);
		getTitleContainer().addView(getTitleView());

		setTitle(getNavigationTitle());
		if (navItems == null) {
			buildNavItems();
		}
		setUpTabs();
		if (savedInstanceState == null) {
			selectTab(findNavigateTargetIndex(this.getIntent()));
		} else {
			selectTab(selectedIndex);
		}
	}

	@Override
	protected void onDestroy() {
		MessagingManager.getInstance().getUnreadCountObservable().removeOnPropertyChangedCallback(messagesCallback);
		AppStrings.removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		selectTab(findNavigateTargetIndex(intent));
	}

	/**
	 * Builds the list of nav items for this nav bar.
	 */
	private void buildNavItems() {
		navItems = new ArrayList<>();
		if (AppStrings.isHomeEnabled()) {
			navItems.add(new NavItem<MobileHomeFragment>(getActivity())
							.withId(R.string.navigation_item_home)
							.withTitle(getString(R.string.navigation_item_home))
							.withIcon(CommonUtils.getDrawable(getActivity(), R.drawable.nav_home_tab))
							.withFragment(MobileHomeFragment.class));
		}
		navItems.add(new NavItem<FeedFragment>(getActivity())
						.withId(R.string.navigation_item_feed)
						.withTitle(getString(R.string.navigation_item_feed))
						.withIcon(CommonUtils.getDrawable(getActivity(), R.drawable.nav_news_feed))
						.withFragment(FeedFragment.class));

		notificationItem = new NavItem<NotificationFragment>(getActivity())
				.withId(R.string.navigation_item_notifications)
				.withTitle(getString(R.string.navigation_item_notifications))
				.withIcon(CommonUtils.getDrawable(getActivity(), R.drawable.nav_notification))
				.withBadge(AppStrings.getUnreadNotificationCount())
				.withFragment(NotificationFragment.class);
		navItems.add(notificationItem);
		if (SessionManager.getInstance().getSettings().enableMessages) {
			messagesItem = new NavItem<ConversationSummaryFragment>(getActivity())
					.withId(R.string.navigation_item_messages)
					.withTitle(getString(R.string.navigation_item_messages))
					.withIcon(CommonUtils.getDrawable(getActivity(), R.drawable.nav_messages))
					.withBadge(MessagingManager.getInstance().getUnreadCount())
					.withFragment(ConversationSummaryFragment.class);
			navItems.add(messagesItem);
		}
	}

	private void selectTab(int tabIndex) {
		if (tabIndex >= tabLayout.getTabCount() || tabIndex < 0) {
			tabIndex = 0;
		}
		tabLayout.getTabAt(tabIndex).select();
		navItems.get(tabIndex).setSelected(getActivity(), true);
	}

	private int findNavigateTargetIndex(Intent intent) {
		String fragName = intent.getStringExtra("BUNDLE_NAVIGATE_TO_FRAG");
		if (!TextUtils.isEmpty(fragName)) {
			for (int index = 0; index < navItems.size(); index++) {
				if (navItems.get(index).fragmentClass.getName().equals(fragName)) {
					return index;
				}
			}
		}
		return -1;
	}

	private void setUpTabs() {
		tabLayout.removeAllTabs();
		for (int navItemIndex = 0; navItemIndex < navItems.size(); navItemIndex++) {
			ItemNavMenuViewBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_nav_menu_view, null, false);
			binding.setNavigationItem(navItems.get(navItemIndex));
			binding.getRoot().setId(navItems.get(navItemIndex).id);
			tabLayout.addTab(tabLayout.newTab().setCustomView(binding.getRoot()));
			ViewGroup tabParent = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(navItemIndex);
			// Custom tab background
			tabParent.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_item_nav));
			tabParent.setClipChildren(false);
		}
		tabLayout.setVisibility(View.VISIBLE);
		tabLayout.addOnTabSelectedListener(this);
		tabLayout.setSelectedTabIndicatorColor(VoiceStormApp.getAccentColor());

		pagerAdapter = new NavPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	private void limitOffscreenPages(@IntRange(from = 0, to = 3) int pageIndex) {
		if (pageIndex <= viewPager.getOffscreenPageLimit())
			return;
		if (pageIndex > 3) {
			pageIndex = 3;
		}
		viewPager.setOffscreenPageLimit(pageIndex);
	}

	public TextView getTitleView() {
		if (titleView == null) {
			titleView = new ViewUtils.TextViewBuilder(getActivity()).build();

			titleView.setEllipsize(TextUtils.TruncateAt.END);
			titleView.setMaxLines(1);
			TypedValue ta = new TypedValue();
			getTheme().resolveAttribute(R.attr.customTitleTextAppearance, ta, true);
			TextViewCompat.setTextAppearance(titleView, ta.data);
		}
		return titleView;
	}

	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}

		// The title is shown in the custom title view instead
		super.setTitle(null);
	}

	@Override
	public void onNotificationsLoaded(List<DsApiUserNotification> list, DsApiCursors dsApiCursors, int requestId) {
	}

	@Override
	public void onNotificationEvent(DsApiUserNotification notification, int action, Bundle payload) {
	}

	@Override
	public void refreshSession() {
		super.refreshSession();
	}

	private boolean isMessagesTabSelected() {
		return CommonUtils.areEqual(getNavItemOf(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())), messagesItem);
	}

	public static class NavItem<T> {
		public final ObservableField<Integer> iconColor = new ObservableField<>();
		public final ObservableField<String> badgeText = new ObservableField<>();
		public int id;
		public Class<? extends T> fragmentClass;
		public CharSequence title;
		public Drawable icon;

		NavItem(Context ctx) {
			iconColor.set(ContextCompat.getColor(ctx, R.color.nav_item_unselect));
		}

		private static String formatBadgeCount(int unreadCount) {
			if (unreadCount < 1)
				return null;

			if (unreadCount < 100)
				return String.format(LocaleUtils.getLocale(), "%d", unreadCount);

			return (String.format(LocaleUtils.getLocale(), "%d", 99) + "+");
		}

		void setSelected(Context ctx, boolean focused) {
			iconColor.set(focused ? VoiceStormApp.getAccentColor() : ContextCompat.getColor(ctx, R.color.nav_item_unselect));
		}

		void updateBadge(int count) {
			badgeText.set(formatBadgeCount(count));
		}

		NavItem<T> withBadge(int count) {
			badgeText.set(formatBadgeCount(count));
			return this;
		}

		NavItem<T> withIcon(Drawable i) {
			icon = i;
			return this;
		}

		NavItem<T> withId(int i) {
			id = i;
			return this;
		}

		NavItem<T> withTitle(CharSequence newTitle) {
			title = newTitle;
			return this;
		}

		NavItem<T> withFragment(Class<? extends T> f) {
			fragmentClass = f;
			return this;
		}
	}

	private class NavPagerAdapter extends FragmentPagerAdapter {

		NavPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment result = null;
			try {
				NavItem item = navItems.get(pos);
				result = (Fragment) item.fragmentClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		public int getCount() {
			return navItems == null ? 0 : navItems.size();
		}
	}
}
