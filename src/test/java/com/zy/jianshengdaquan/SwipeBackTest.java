/*
 * Exercises the swipe-back gesture on the three detail screens, which all extend BaseBackActivity.
 * openScreens starts each screen with the extras it reads, and swipe drags across its decor view
 * and then runs the main looper for a second so the slide finishes. The tests show four
 * behaviours. A drag from the left edge that passes the threshold finishes the screen. A short
 * edge drag springs back. A drag starting mid-screen moves nothing. With swipe disabled, dragging
 * does nothing but scrollToFinishActivity still closes the screen.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zy.jianshengdaquan.activity.GirlWebViewActivity;
import com.zy.jianshengdaquan.activity.exec.SelectDetailWebActivity;
import com.zy.jianshengdaquan.activity.other.HealthFoodWebActivity;
import com.zy.jianshengdaquan.base.swipeback.BaseBackActivity;
import com.zy.jianshengdaquan.db.DataBaseHelper;
import com.zy.jianshengdaquan.db.FoodDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

	/** The three detail screens, opened as the app opens them. */
	private List<BaseBackActivity> openScreens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<BaseBackActivity> screens = new ArrayList<BaseBackActivity>();
		screens.add(Robolectric.buildActivity(GirlWebViewActivity.class,
				new Intent(app, GirlWebViewActivity.class).putExtra("hostId", "fv1").putExtra("arttitle", "t")
						.putStringArrayListExtra("picIds", new ArrayList<String>(Arrays.asList("fv1a"))))
				.setup().get());
		// get(0) needs the bundled exercises table to have at least one row, or this throws
		// IndexOutOfBoundsException.
		screens.add(Robolectric.buildActivity(SelectDetailWebActivity.class, new Intent(app,
				SelectDetailWebActivity.class).putExtra("data", new DataBaseHelper(app).getNames("exercises").get(0)))
				.setup().get());
		// Likewise needs at least one row in the foods table.
		screens.add(Robolectric.buildActivity(HealthFoodWebActivity.class, new Intent(app,
				HealthFoodWebActivity.class).putExtra("data", new FoodDataBaseHelper(app).getNames("foods").get(0)))
				.setup().get());
		return screens;
	}

	private static View window(BaseBackActivity screen) {
		// Touches go to the decor view so they pass through the whole window, swipe layout
		// included.
		return screen.getWindow().getDecorView();
	}

	/** A drag across the screen, then a second for the content to settle. */
	private static void swipe(BaseBackActivity screen, float x0, float x1) {
		Screens.drag(window(screen), x0, 300, x1, 300);
		// The settle or close animation runs on the main looper; one second lets it finish before
		// the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void aDragFromTheLeftEdgePastTheThresholdClosesEachScreen() throws Exception {
		for (BaseBackActivity screen : openScreens()) {
			// Starts 5 px from the left edge and drags 195 px right, far enough to pass the
			// threshold.
			swipe(screen, 5, 200);
			assertTrue(screen.getClass().getName(), screen.isFinishing());
		}
	}

	@Test
	public void aShortDragSlidesBackAndAMidScreenDragDoesNothing() throws Exception {
		for (BaseBackActivity screen : openScreens()) {
			// The swipe layout's first child is the screen content, whose translationX follows the
			// finger.
			View content = screen.getSwipeBackLayout().getChildAt(0);
			long time = SystemClock.uptimeMillis();
			window(screen).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 300, 0));
			window(screen).dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 60, 300, 0));
			// Moving from x=5 to x=60 must shift the content by exactly 55 px (60 − 5), so no
			// touch slop is taken off.
			assertEquals(55, content.getTranslationX(), 0.5);
			window(screen).dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 60, 300, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Released at 60, short of the threshold, so after settling the content is back at 0.
			assertEquals(0, content.getTranslationX(), 0.5);

			// Starts at x=120, away from the edge, so even a 190 px drag must not move the
			// content.
			swipe(screen, 120, 310);
			assertEquals(0, content.getTranslationX(), 0.5);
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void withTheSwipeOffOnlyScrollToFinishActivityCloses() throws Exception {
		for (BaseBackActivity screen : openScreens()) {
			screen.setSwipeBackEnable(false);
			// The same edge drag that closes a screen in the first test must now leave it open.
			swipe(screen, 5, 250);
			assertFalse(screen.isFinishing());
			// Closing by code still works with the gesture off, once the looper has run the
			// slide-out.
			screen.scrollToFinishActivity();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(screen.isFinishing());
		}
	}
}
