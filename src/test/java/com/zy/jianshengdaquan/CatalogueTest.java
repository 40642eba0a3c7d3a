/*
 * Checks the two catalogues read from the app's databases under Robolectric. The first test
 * requires the exercises and foods tables to be non-empty, with every checked field filled. The
 * second opens one food in HealthFoodWebActivity twenty times and checks the header title and the
 * generated page each time.
 */
package com.zy.jianshengdaquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.zy.jianshengdaquan.activity.other.HealthFoodWebActivity;
import com.zy.jianshengdaquan.base.view.HeaderView;
import com.zy.jianshengdaquan.db.DataBaseHelper;
import com.zy.jianshengdaquan.db.FoodDataBaseHelper;
import com.zy.jianshengdaquan.entity.ExecEntity;
import com.zy.jianshengdaquan.entity.FoodEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Fails on the first null or empty string; called with none, it passes.
	 */
	private static void assertFilled(String... fields) {
		for (String field : fields) {
			assertFalse(field == null || field.isEmpty());
		}
	}

	@Test
	public void bothCataloguesArePlacedAtStartWithEveryFieldFilled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<ExecEntity> exercises = new DataBaseHelper(app).getNames("exercises");
		assertFalse(exercises.isEmpty());
		for (ExecEntity e : exercises) {
			assertFilled(e.getName(), e.getReady(), e.getProduce(), e.getTips(), e.getVideourl(), e.getPicurl());
		}
		// FoodDataBaseHelper.getNames closes its database before returning, so no cleanup follows
		// here.
		List<FoodEntity> foods = new FoodDataBaseHelper(app).getNames("foods");
		assertFalse(foods.isEmpty());
		for (FoodEntity f : foods) {
			assertFilled(f.getName(), f.getTip(), f.getContent());
		}
	}

	@Test
	public void aHealthFoodPageShowsTheFoodUnderAValidHeaderColour() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// get(1) needs at least two food rows.
		FoodEntity food = new FoodDataBaseHelper(app).getNames("foods").get(1);
		Intent intent = Screens.travel(new Intent(app, HealthFoodWebActivity.class).putExtra("data", food));
		// The colour is picked at random from five, so open the page often enough to meet each.
		for (int i = 0; i < 20; i++) {
			HealthFoodWebActivity screen = Robolectric.buildActivity(HealthFoodWebActivity.class, intent).setup().get();
			assertEquals(food.getName(), ((HeaderView) screen.findViewById(R.id.headerView)).title.getText().toString());
			String page = Screens.page(screen);
			assertTrue(page.contains("<h1>" + food.getName() + "</h1>"));
			assertTrue(page.contains(food.getTip() + "\n" + food.getContent()));
			// (?s) lets '.' cross line breaks, so the rule may sit anywhere; the colour must be
			// six lower-case hex digits.
			assertTrue(page, page.matches("(?s).*background: #[0-9a-f]{6};.*"));
			// Any '{{' left in the page fails the test, whichever colour was drawn.
			assertFalse(page, page.contains("{{"));
		}
	}
}
