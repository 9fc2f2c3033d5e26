/*
 * Hosts BroadcastDetailsFragment with the launching intent's extras as its arguments, and closes
 * when the up button is pressed.
 */
package com.garlevio.android.voicestorm.broadcast;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.garlevio.android.voicestorm.activity.HostActivity;

import edu.ohsu.now.R;

public class ManagerBroadcastReportActivity extends HostActivity {

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getLaunchGuard().isBlocked()) {
         return;
      }

      // Added only on first creation, since a recreated activity gets the fragment back from the
      // fragment manager.
      if (savedInstanceState == null) {
         Bundle extras = getIntent().getExtras();
         Fragment fragment = new BroadcastDetailsFragment();
         fragment.setArguments(extras);
         getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, BroadcastDetailsFragment.FRAGMENT_TAG).commit();
      }
   }

   @Override
   protected int getTitleResId() {
      return 0;
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      switch (item.getItemId()) {
      // Up finishes this activity and returns to whatever lies below it, instead of launching a
      // parent screen.
      case android.R.id.home:
         finish();
         return true;
      default:
         return super.onOptionsItemSelected(item);
      }
   }

}
