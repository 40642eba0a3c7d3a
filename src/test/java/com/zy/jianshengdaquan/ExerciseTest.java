/*
 * Walks one exercise through SelectDetailWebActivity and the favourites kept by DBManager. The
 * exercise is first removed from favourites. The test then checks the header and page, adds the
 * exercise twice to see the success and already-stored toasts, leaves by the back area, and
 * compares the stored copy field by field. Reopening the screen after adding and after deleting
 * shows whether the star follows what is stored.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.jianshengdaquan.activity.exec.SelectDetailWebActivity;
import com.zy.jianshengdaquan.db.DBManager;
import com.zy.jianshengdaquan.db.DataBaseHelper;
import com.zy.jianshengdaquan.entity.ExecEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

	private SelectDetailWebActivity open(ExecEntity exercise) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, SelectDetailWebActivity.class).putExtra("data", exercise);
		// setup runs the activity through create, start and resume, so its views are ready on
		// return.
		return Robolectric.buildActivity(SelectDetailWebActivity.class, Screens.travel(intent)).setup().get();
	}

	private int star(SelectDetailWebActivity screen) {
		// The star is told apart by the drawable resource Robolectric records it was built from.
		return shadowOf(((ImageView) screen.findViewById(R.id.set)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void anExerciseIsShownAndStoredOnceAsAFavourite() throws Exception {
		ExecEntity exercise = new DataBaseHelper(RuntimeEnvironment.getApplication()).getNames("exercises").get(0);
		DBManager favourites = DBManager.getInstance(RuntimeEnvironment.getApplication());
		// Removing it first means an earlier run that left it stored cannot change the outcome.
		favourites.delete(exercise.getName());

		SelectDetailWebActivity screen = open(exercise);
		assertEquals(exercise.getName(), ((TextView) screen.findViewById(R.id.headertitle)).getText().toString());
		String page = Screens.page(screen);
		for (String part : new String[] { exercise.getReady(), exercise.getProduce(), exercise.getTips(),
				"src=\"" + exercise.getVideourl() + ".mp4\"" }) {
			assertTrue(part, page.contains(part));
		}
		assertFalse(page.contains("{{"));
		assertEquals(R.drawable.star_unselect, star(screen));

		screen.findViewById(R.id.setadd).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.star_select, star(screen));
		screen.findViewById(R.id.setadd).performClick();
		assertEquals("已经收藏过了", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.backll).performClick();
		assertTrue(screen.isFinishing());

		List<ExecEntity> stored = favourites.query();
		// Size 1 means the second click added no copy and no other favourite is stored.
		assertEquals(1, stored.size());
		ExecEntity favourite = stored.get(0);
		assertEquals(exercise.getName(), favourite.getName());
		assertEquals(exercise.getVideourl(), favourite.getVideourl());
		assertEquals(exercise.getReady(), favourite.getReady());
		assertEquals(exercise.getProduce(), favourite.getProduce());
		assertEquals(exercise.getTips(), favourite.getTips());
		assertEquals(exercise.getPicurl(), favourite.getPicurl());
		// A fresh screen reads the stored state, so it opens starred.
		assertEquals(R.drawable.star_select, star(open(exercise)));

		favourites.delete(exercise.getName());
		assertTrue(favourites.query(exercise.getName()).isEmpty());
		assertEquals(R.drawable.star_unselect, star(open(exercise)));
	}
}
