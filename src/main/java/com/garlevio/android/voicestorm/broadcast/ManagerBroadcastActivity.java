/*
 * Hosts ManagerBroadcastFragment in the container and passes the launching intent's extras to it
 * as arguments.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

public class ManagerBroadcastActivity extends HostActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getLaunchGuard().isBlocked()) {
         return;
      }
      // The fragment is added only on first creation, because after a recreation the fragment
      // manager restores it and adding it again would stack a duplicate.
      if (savedInstanceState == null) {

         Bundle extras = getIntent().getExtras();
         Fragment fragment = new ManagerBroadcastFragment();
         fragment.setArguments(extras);
         getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, ManagerBroadcastFragment.FRAGMENT_TAG).commit();
      }

   }

   @Override protected int getTitleResId() {
      return R.string.title_activity_manager_broadcast;
   }

}
