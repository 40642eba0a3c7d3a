/*
 * Checks the launcher screen against the local feed server, which Screens.startMain starts before
 * building MainActivity and waiting for rows. The first test needs the rows shown to be a whole
 * first page of one of GirlFragment's categories, and each feed row's image to have been fetched
 * at its expected address. The second checks the manifest: MyApplication is the application class,
 * MainActivity is the launcher, and the detail and about screens are declared.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.zy.jianshengdaquan.activity.AboutActvity;
import com.zy.jianshengdaquan.activity.GirlWebViewActivity;
import com.zy.jianshengdaquan.activity.exec.SelectDetailWebActivity;
import com.zy.jianshengdaquan.activity.other.HealthFoodWebActivity;
import com.zy.jianshengdaquan.base.view.HeaderView;
import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.meise.ShowArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void showsAPageOfTheFeedWithItsImages() throws Exception {
		MainActivity activity = Screens.startMain();
		HeaderView header = (HeaderView) activity.findViewById(R.id.headerView);
		assertEquals("美女热图", header.title.getText().toString());
		assertEquals(View.INVISIBLE, header.set.getVisibility());
		XListView list = Screens.list(activity);
		// The titles on screen must equal, in order, the full first page of one category, because
		// contains compares whole lists.
		assertTrue(Screens.firstPages().contains(Screens.titles(list)));
		// getLatestDialog must be non-null here, so some dialog was opened while loading; once
		// rows appear it must have been dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		Screens.waitForImages(list);
		// Only positions from 2 up to, but not including, the last are checked as feed rows.
		for (int position = 2; position < list.getCount() - 1; position++) {
			ShowArray row = (ShowArray) list.getItemAtPosition(position);
			// start() returns the one running server, so this is the same request log that served
			// the app. Requests reach it through the HTTP proxy, so the log holds absolute
			// addresses: bigImageId "a1" with item id 7 gives ".../image/a1.tc_466,315?i=7".
			assertTrue(FeedServer.start().requests.contains("http://www.wumii.com/app/mobile/image/"
					+ row.getObBigImageIds().get(0) + ".tc_466,315?i=" + row.getItem().getId()));
		}
	}

	@Test
	public void theManifestStartsTheAppAndRegistersEveryScreen() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		PackageManager packages = app.getPackageManager();
		assertEquals(MainActivity.class.getName(),
				packages.getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		for (Class<?> screen : new Class<?>[] { AboutActvity.class, GirlWebViewActivity.class,
				SelectDetailWebActivity.class, HealthFoodWebActivity.class }) {
			// A null resolution means the manifest doesn't declare that screen; its class name is
			// the failure message.
			assertNotNull(screen.getName(), packages.resolveActivity(new Intent(app, screen), 0));
		}
		// AboutActvity is started with no extras and must not finish itself.
		assertFalse(Robolectric.buildActivity(AboutActvity.class).setup().get().isFinishing());
	}
}
