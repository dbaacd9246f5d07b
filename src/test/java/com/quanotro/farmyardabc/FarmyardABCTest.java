/*
 * Robolectric tests for the FarmyardABC activity that drive its screens the way a user would, by
 * finding controls through their shown text and clicking them. Each test starts from a freshly
 * set-up activity, and sound checks go through a shadow of the activity's private SoundPool. The
 * tests cover orientation changes between home and letter screens, walking through A to Z and
 * back, and which raw sound each picture tap plays. They also cover ambience looping.
 */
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
		// The pool is read by reflection from the field named soundPool, so the shadow records
		// every resource id the activity plays.
		sounds = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	/** The shown control whose word is exactly the given one, or null. */
	private View control(String word) {
		ArrayList<View> found = new ArrayList<View>();
		// This lookup matches any view whose text contains the word, ignoring case, so "I" would
		// also match "Kitten"; the exact comparison below keeps only the intended control.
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
		// Every public field of R.raw is a static int resource id, so getInt(null) reads it, and
		// the field name becomes the reported sound name.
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

	@Test
	public void beginOpensAInLandscapeThenNextWalksToZAndBackReturnsToA() {
		tap(activity.getString(R.string.to_begin));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// At n = 0 the first picture, Ants, is already shown after Begin, so Next is tapped only
		// from the second picture on.
		for (int n = 0; n < PICTURES.length; n++) {
			if (n > 0) {
				tap("Next");
			}
			assertNotNull(PICTURES[n], control(PICTURES[n]));
		}
		assertNull(control("Next"));
		// This starts at index 24 (Yoghurt), because the first Back from the last picture must
		// show the one before it.
		for (int n = PICTURES.length - 2; n >= 0; n--) {
			tap("Back");
			assertNotNull(PICTURES[n], control(PICTURES[n]));
		}
		assertNull(control("Back"));
	}

	@Test
	public void tappingEachPicturePlaysOnlyItsLettersSound() throws IllegalAccessException {
		tap(activity.getString(R.string.to_begin));
		for (int n = 0; n < PICTURES.length; n++) {
			if (n > 0) {
				tap("Next");
			}
			tap(PICTURES[n]);
			String letter = LETTERS.substring(n, n + 1);
			// Letters in this string expect no playback; for n = 1 the letter is "b", found at
			// index 0, so an empty list is expected.
			boolean hasSound = "bfmuvwxyz".indexOf(letter) < 0;
			assertEquals(hasSound ? Arrays.asList(letter) : Collections.emptyList(), played());
			// This clears the recorded playbacks so the next letter's check sees only its own
			// sound.
			sounds.clearPlayed();
		}
	}

	@Test
	public void homeOnALetterShowsHomeInPortrait() {
		tap(activity.getString(R.string.to_begin));
		tap("Next");
		tap("Home");
		assertNotNull(control(activity.getString(R.string.to_begin)));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void ambienceLoopsALoadedSoundAndSkipsALetterWithout() throws IllegalAccessException {
		activity.playAmbience(FarmyardABC.SOUND_B);
		// Asking for SOUND_B plays no raw sound at all.
		assertEquals(Collections.emptyList(), played());
		activity.playAmbience(FarmyardABC.SOUND_A);
		List<ShadowSoundPool.Playback> playbacks = sounds.getResourcePlaybacks(R.raw.a);
		assertEquals(1, playbacks.size());
		// A SoundPool loop value of -1 repeats the sound until it is stopped.
		assertEquals(-1, playbacks.get(0).loop);
	}
}
