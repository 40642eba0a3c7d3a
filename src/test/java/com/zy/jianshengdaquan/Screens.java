package com.zy.jianshengdaquan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zy.jianshengdaquan.base.view.XListView;
import com.zy.jianshengdaquan.fragment.GirlFragment;
import com.zy.jianshengdaquan.meise.ShowArray;
import com.zy.jianshengdaquan.meise.ShowContent;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/** Starts the app's screens in Robolectric, with the feed server from stubs/ answering. */
public class Screens {

	/** The launcher with its first page of the feed shown. */
	public static MainActivity startMain() throws Exception {
		FeedServer.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> titles(list(activity)).size() > 0);
		return activity;
	}

	public static XListView list(FragmentActivity activity) {
		return (XListView) activity.findViewById(R.id.mylistview);
	}

	public static GirlFragment feed(FragmentActivity activity) {
		return (GirlFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
	}

	/** The titles that the list's row views show, top to bottom. */
	public static List<String> titles(XListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.showTitle);
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	/** The row titles of the page that the feed server gives for a category and page mark. */
	public static List<String> page(String cate, String pageMark) throws Exception {
		List<String> titles = new ArrayList<String>();
		for (ShowArray row : new Gson().fromJson(FeedServer.start().items(cate, pageMark),
				ShowContent.class).getReaderModule().getItemInfos()) {
			titles.add(row.getItem().getMetadata());
		}
		return titles;
	}

	/** The first pages of the five categories that the feed picks from. */
	public static List<List<String>> firstPages() throws Exception {
		List<List<String>> pages = new ArrayList<List<String>>();
		for (String url : GirlFragment.urls) {
			pages.add(page(url.substring(url.lastIndexOf('=') + 1), null));
		}
		return pages;
	}

	/** Waits until no row shows the image loader's placeholder. */
	public static void waitForImages(XListView list) throws InterruptedException {
		waitUntil(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				ImageView image = (ImageView) list.getChildAt(i).findViewById(R.id.showImage);
				if (image != null && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.imgbg) {
					return false;
				}
			}
			return true;
		});
	}

	/** Runs the main looper until the condition holds, while network threads answer. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}

	/** The intent as another process receives it: written to a parcel and read back. */
	public static Intent travel(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent travelled = Intent.CREATOR.createFromParcel(parcel);
		travelled.setExtrasClassLoader(Screens.class.getClassLoader());
		return travelled;
	}

	/** The page that a screen's WebView was given. */
	public static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	/** A finger put down at (x0, y0), moved in ten steps to (x1, y1) and lifted; the looper is not run. */
	public static void drag(View view, float x0, float y0, float x1, float y1) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}
}
