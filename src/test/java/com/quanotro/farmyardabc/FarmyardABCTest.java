package com.quanotro.farmyardabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FarmyardABCTest {
	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz";
	private static final String[] PICTURES = { "Ants", "Barn", "Cow", "Duck", "Egg", "Fox", "Goat",
			"Horse", "I", "Jams", "Kitten", "Lambs", "Mouse", "Nest", "Owl", "Pig", "Quadbike", "Rabbit",
			"Sheep", "Tractor", "Udders", "Vegetables", "Wheat", "X", "Yoghurt", "Zucchini" };

	private FarmyardABC activity;
	private ShadowSoundPool sounds;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(FarmyardABC.class).setup().get();
		sounds = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	/** The shown control whose word is exactly the given one, or null. */
	private View control(String word) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(word)) {
				return view;
			}
		}
		return null;
	}

	private void tap(String word) {
		View view = control(word);
		assertNotNull(word + " is not shown", view);
		view.performClick();
	}

	/** The names of the raw sounds played since the last clearPlayed. */
	private List<String> played() throws IllegalAccessException {
		List<String> names = new ArrayList<String>();
		for (Field raw : R.raw.class.getFields()) {
			if (sounds.wasResourcePlayed(raw.getInt(null))) {
				names.add(raw.getName());
			}
		}
		return names;
	}

	@Test
	public void startShowsHomeInPortraitWithLoadingDismissed() {
		assertNotNull(control(activity.getString(R.string.to_begin)));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
	}
}
