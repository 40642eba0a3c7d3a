/*
 * Follows a tap on a feed row into GirlWebViewActivity. First it checks that the intent carries
 * the row's picture ids after a round trip through a Parcel. Then it checks that the HTML handed
 * to the WebView has the row's name, today's date, one large image per picture and no unfilled
 * template markers. Last, the header's back control must close the screen.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zy.jianshengdaquan.activity.GirlWebViewActivity;
import com.zy.jianshengdaquan.base.view.HeaderView;
import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.meise.ShowArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

	@Test
	public void tappingARowOpensItsPostWithOneImagePerPicture() throws Exception {
		MainActivity activity = Screens.startMain();
		XListView list = Screens.list(activity);
		// Taps at positions 0 and 1 must start no activity.
		list.performItemClick(list.getChildAt(0), 0, 0);
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());

		ShowArray row = (ShowArray) list.getItemAtPosition(3);
		list.performItemClick(list.getChildAt(3), 3, 3);
		// travel writes the intent to a Parcel and reads it back, as another process would receive
		// it, so only extras that survive parceling reach the post.
		Intent intent = Screens.travel(shadowOf(activity).getNextStartedActivity());
		assertEquals(GirlWebViewActivity.class.getName(), intent.getComponent().getClassName());
		// ArrayList equality is ordered, so the ids must keep the row's order.
		assertEquals(row.getObBigImageIds(), intent.getStringArrayListExtra("picIds"));

		GirlWebViewActivity post = Robolectric.buildActivity(GirlWebViewActivity.class, intent).setup().get();
		HeaderView header = (HeaderView) post.findViewById(R.id.headerView);
		assertEquals("美女详情", header.title.getText().toString());
		String page = Screens.page(post);
		assertTrue(page.contains(row.getItem().getName()));
		assertTrue(page.contains(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
		for (String picId : row.getObBigImageIds()) {
			// The post asks for the ".mb" size of each picture, unlike the list's ".tc_466,315"
			// thumbnails.
			assertTrue(page.contains("<img src=\"http://www.wumii.com/app/mobile/image/" + picId
					+ ".mb?i=" + row.getItem().getId() + "\"/>"));
		}
		// Any "{{" left would be a template placeholder that was never filled in.
		assertFalse(page.contains("{{"));
		header.backll.performClick();
		assertTrue(post.isFinishing());
	}
}
