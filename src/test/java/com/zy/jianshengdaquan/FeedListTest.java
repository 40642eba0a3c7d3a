/*
 * Drives the main screen's feed list against FeedServer. Each test starts the launcher, takes its
 * XListView and records the first titles. It then drags, taps the footer or reloads, and waits
 * until titles, hints or visibilities settle. feedRequests counts requests containing '/items?' to
 * tell whether a gesture reached the feed, and firstPageThenNext builds the rows expected after
 * one load-more.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.fragment.GirlFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
	private MainActivity activity;
	private XListView list;
	/**
	 * Titles shown before any gesture; later states are compared with it.
	 */
	private List<String> firstPage;

	@Before
	public void start() throws Exception {
		activity = Screens.startMain();
		list = Screens.list(activity);
		firstPage = Screens.titles(list);
	}

	private int feedRequests() throws Exception {
		int count = 0;
		for (String request : FeedServer.start().requests) {
			count += request.contains("/items?") ? 1 : 0;
		}
		return count;
	}

	private List<String> firstPageThenNext() throws Exception {
		List<String> rows = new ArrayList<String>(firstPage);
		// Which first page appeared tells which GirlFragment url was used; the text after its last
		// '=' and page "1" give the rows that follow.
		String url = GirlFragment.urls[Screens.firstPages().indexOf(firstPage)];
		rows.addAll(Screens.page(url.substring(url.lastIndexOf('=') + 1), "1"));
		return rows;
	}

	private String headerHint() {
		return ((TextView) list.findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
	}

	@Test
	public void dragDownPastTheHeaderReloadsAFirstPage() throws Exception {
		int requests = feedRequests();
		// A 300 px drag adds up to 300 / 1.8 ≈ 166 px to the header, beyond the 60 px refresh
		// height at Robolectric's default density of 1.
		Screens.drag(list, 100, 50, 100, 350);
		assertEquals(activity.getString(R.string.xlistview_header_hint_loading), headerHint());
		// A normal hint and a zero-height header mean stopRefresh has run.
		Screens.waitUntil(() -> headerHint().equals(activity.getString(R.string.xlistview_header_hint_normal))
				&& list.findViewById(R.id.xlistview_header_content).getHeight() == 0);
		// Exactly one new feed request for the reload.
		assertEquals(requests + 1, feedRequests());
		assertTrue(Screens.firstPages().contains(Screens.titles(list)));
	}

	@Test
	public void shortDragDownOpensAndClosesTheHeaderWithoutReloading() throws Exception {
		int requests = feedRequests();
		// Only 70 px of drag gives at most about 38 px of header, so release closes it without
		// refreshing.
		Screens.drag(list, 100, 50, 100, 120);
		assertEquals(0, list.findViewById(R.id.xlistview_header_content).getLayoutParams().height);
		Thread.sleep(300);
		// Sleeping and idling give any late request or opened screen time to appear; none may, as
		// the release must not count as a row tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(requests, feedRequests());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void dragUpAtTheEndAppendsTheNextPage() throws Exception {
		// A 300 px upward drag at the list end pads the footer past pullLoadHeight, so release
		// starts a load.
		Screens.drag(list, 100, 400, 100, 100);
		assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
		Screens.waitUntil(() -> Screens.titles(list).size() > firstPage.size());
		assertEquals(firstPageThenNext(), Screens.titles(list));
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
	}

	@Test
	public void tapOnTheFooterAppendsTheNextPage() throws Exception {
		// The footer's click listener calls startLoadMore directly, with no drag.
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Screens.waitUntil(() -> Screens.titles(list).size() > firstPage.size());
		assertEquals(firstPageThenNext(), Screens.titles(list));
	}

	@Test
	public void aFirstPageAfterLoadMoreReplacesTheRows() throws Exception {
		list.findViewById(R.id.xlistview_footer_content).performClick();
		Screens.waitUntil(() -> Screens.titles(list).size() > firstPage.size());
		// The first-page reload must replace the appended rows rather than add to them, and return
		// to position 0.
		Screens.feed(activity).loadFirstPageAndScrollToTop();
		Screens.waitUntil(() -> Screens.titles(list).size() == firstPage.size());
		assertTrue(Screens.firstPages().contains(Screens.titles(list)));
		assertEquals(0, list.getFirstVisiblePosition());
	}

	@Test
	public void aFailedFirstPageEndsTheDialogAndThePullsWithoutACrash() throws Exception {
		// Port 0 takes a free loopback port; once the socket closes nothing listens there, and
		// that port becomes http.proxyPort.
		try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			// A new activity is built after the change, so its first load runs with the changed
			// property.
			list = Screens.list(Robolectric.buildActivity(MainActivity.class).setup().get());
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The latest dialog must close even though the load failed.
			Screens.waitUntil(() -> !dialog.isShowing());
			Screens.drag(list, 100, 50, 100, 350);
			assertEquals(activity.getString(R.string.xlistview_header_hint_loading), headerHint());
			Screens.waitUntil(() -> headerHint().equals(activity.getString(R.string.xlistview_header_hint_normal)));
			list.findViewById(R.id.xlistview_footer_content).performClick();
			Screens.waitUntil(() -> list.findViewById(R.id.xlistview_footer_progressbar).getVisibility() == View.GONE);
			// With every load failed, no rows appear.
			assertTrue(Screens.titles(list).isEmpty());
		} finally {
			FeedServer.start();
		}
	}

	@Test
	public void turnedOffPullsAreHiddenAndDoNothing() throws Exception {
		list.setPullRefreshEnable(false);
		list.setPullLoadEnable(false);
		int requests = feedRequests();
		Screens.drag(list, 100, 50, 100, 350);
		Screens.drag(list, 100, 400, 100, 100);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		// Gives any request made in spite of the switches time to arrive before counting.
		Thread.sleep(300);
		Screens.waitUntil(() -> true);
		assertEquals(requests, feedRequests());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.xlistview_header_content).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.xlistview_footer_content).getVisibility());
	}
}
