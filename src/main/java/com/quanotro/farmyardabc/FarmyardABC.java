/*
 * Shows an alphabet picture-book app: a portrait home screen, one layout per letter, and a short
 * sound per letter. onCreate sets up the window and calls initSounds, which fills a SoundPool and
 * a map from letter constant to pool sound ID. The show methods swap the whole content view, and
 * the play methods pass a letter constant to playSound. That method looks the letter up in the map
 * and plays it at the music stream's current volume. onDestroy releases the pool, so no sound can
 * be played after it runs.
 */
package com.quanotro.farmyardabc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.HashMap;

public class FarmyardABC extends Activity
{
	/**
	 * Created in initSounds and released in onDestroy; it holds every decoded letter sound.
	 */
	private SoundPool soundPool;
	/**
	 * Maps a SOUND_ constant (1 to 26) to the ID returned by soundPool.load; only the letters
	 * loaded in initSounds have keys.
	 */
	private HashMap<Integer, Integer> soundPoolMap;

	// Sounds
	public static final int SOUND_A = 1;
	public static final int SOUND_B = 2;
	public static final int SOUND_C = 3;
	public static final int SOUND_D = 4;
	public static final int SOUND_E = 5;
	public static final int SOUND_F = 6;
	public static final int SOUND_G = 7;
	public static final int SOUND_H = 8;
	public static final int SOUND_I = 9;
	public static final int SOUND_J = 10;
	public static final int SOUND_K = 11;
	public static final int SOUND_L = 12;
	public static final int SOUND_M = 13;
	public static final int SOUND_N = 14;
	public static final int SOUND_O = 15;
	public static final int SOUND_P = 16;
	public static final int SOUND_Q = 17;
	public static final int SOUND_R = 18;
	public static final int SOUND_S = 19;
	public static final int SOUND_T = 20;
	public static final int SOUND_U = 21;
	public static final int SOUND_V = 22;
	public static final int SOUND_W = 23;
	public static final int SOUND_X = 24;
	public static final int SOUND_Y = 25;
	public static final int SOUND_Z = 26;

	/**
	 * Loading dialog shown and dismissed within onCreate, around the layout and sound setup.
	 */
	private ProgressDialog pd;

	public void onCreate(Bundle icicle)
	{
			super.onCreate(icicle);
		
		    // Created before the layout and sounds are set up, and dismissed only after initSounds
		    // returns.
		    pd = ProgressDialog.show(this, "", "Loading. Please wait...", true);

			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.main);
			initSounds();
			
			pd.dismiss();
	}

	public void onDestroy() {
		// Frees the pool and its decoded sounds; onCreate makes a new one each time.
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * Every show and play method is public void with a View parameter, the form an XML onClick
	 * attribute needs. The View argument is ignored.
	 */
	public void returnhome(View theScreen) {
		// Restores portrait because showa switched to landscape, which the other letter screens
		// keep.
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
	}
	
	public void showa(View theScreen) {
        // Only letter A sets landscape; B through Z keep the current orientation. Opening A and
        // then B shows B in landscape until returnhome runs.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.a);
	}
	
	public void showb(View theScreen) {
		setContentView(R.layout.b);
	}
	
	public void showc(View theScreen) {
		setContentView(R.layout.c);
	}
	
	public void showd(View theScreen) {
		setContentView(R.layout.d);
	}
	
	public void showe(View theScreen) {
		setContentView(R.layout.e);
	}
	
	public void showf(View theScreen) {
		setContentView(R.layout.f);
	}

	public void showg(View theScreen) {
		setContentView(R.layout.g);
	}
	
	public void showh(View theScreen) {
		setContentView(R.layout.h);
	}
	
	public void showi(View theScreen) {
		setContentView(R.layout.i);
	}
	
	public void showj(View theScreen) {
		setContentView(R.layout.j);
	}
	
	public void showk(View theScreen) {
		setContentView(R.layout.k);
	}
	
	public void showl(View theScreen) {
		setContentView(R.layout.l);
	}	
	
	public void showm(View theScreen) {
		setContentView(R.layout.m);
	}	
	
	public void shown(View theScreen) {
		setContentView(R.layout.n);
	}	
	
	public void showo(View theScreen) {
		setContentView(R.layout.o);
	}	
	
	public void showp(View theScreen) {
		setContentView(R.layout.p);
	}	
	
	public void showq(View theScreen) {
		setContentView(R.layout.q);
	}	
	
	public void showr(View theScreen) {
		setContentView(R.layout.r);
	}	
	
	public void shows(View theScreen) {
		setContentView(R.layout.s);
	}	
	
	public void showt(View theScreen) {
		setContentView(R.layout.t);
	}	
	
	public void showu(View theScreen) {
		setContentView(R.layout.u);
	}	
	
	public void showv(View theScreen) {
		setContentView(R.layout.v);
	}	
	
	public void showw(View theScreen) {
		setContentView(R.layout.w);
	}	
	
	public void showx(View theScreen) {
		setContentView(R.layout.x);
	}	
	
	public void showy(View theScreen) {
		setContentView(R.layout.y);
	}	
	
	public void showz(View theScreen) {
		setContentView(R.layout.z);
	}	
	
	/**
	 * Every play method passes its letter constant, so playb behaves the same as playSound(2).
	 */
	public void playa(View theScreen) {
		playSound(SOUND_A);
	}
	public void playb(View theScreen) {
		playSound(SOUND_B);
	}
	public void playc(View theScreen) {
		playSound(SOUND_C);
	}
	public void playd(View theScreen) {
		playSound(SOUND_D);
	}
	public void playe(View theScreen) {
		playSound(SOUND_E);
	}
	public void playf(View theScreen) {
		playSound(SOUND_F);
	}
	public void playg(View theScreen) {
		playSound(SOUND_G);
	}
	public void playh(View theScreen) {
		playSound(SOUND_H);
	}
	public void playi(View theScreen) {
		playSound(SOUND_I);
	}
	public void playj(View theScreen) {
		playSound(SOUND_J);
	}
	public void playk(View theScreen) {
		playSound(SOUND_K);
	}
	public void playl(View theScreen) {
		playSound(SOUND_L);
	}
	public void playm(View theScreen) {
		playSound(SOUND_M);
	}
	public void playn(View theScreen) {
		playSound(SOUND_N);
	}
	public void playo(View theScreen) {
		playSound(SOUND_O);
	}
	public void playp(View theScreen) {
		playSound(SOUND_P);
	}
	public void playq(View theScreen) {
		playSound(SOUND_Q);
	}
	public void playr(View theScreen) {
		playSound(SOUND_R);
	}
	public void plays(View theScreen) {
		playSound(SOUND_S);
	}
	public void playt(View theScreen) {
		playSound(SOUND_T);
	}
	public void playu(View theScreen) {
		playSound(SOUND_U);
	}
	public void playv(View theScreen) {
		playSound(SOUND_V);
	}
	public void playw(View theScreen) {
		playSound(SOUND_W);
	}
	public void playx(View theScreen) {
		playSound(SOUND_X);
	}
	public void playy(View theScreen) {
		playSound(SOUND_Y);
	}
	public void playz(View theScreen) {
		playSound(SOUND_Z);
	}
	
	/**
	 * Must run before any play method, since playSound reads both fields without a null check.
	 */
	private void initSounds() {
		// Load the sounds
		int maxSounds = 4;
		// Allows at most four streams at once on the music stream, so tapping a fifth letter
		// quickly stops an older stream rather than adding a fifth.
		soundPool = new SoundPool(maxSounds, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();
		// load returns an ID at once while decoding continues, so a play made right after startup
		// may be silent. The letter constant is also passed as the load priority.
		soundPoolMap.put(SOUND_A, soundPool.load(getBaseContext(), R.raw.a, SOUND_A));
		// B missing
		soundPoolMap.put(SOUND_C, soundPool.load(getBaseContext(), R.raw.c, SOUND_C));
		soundPoolMap.put(SOUND_D, soundPool.load(getBaseContext(), R.raw.d, SOUND_D));
		soundPoolMap.put(SOUND_E, soundPool.load(getBaseContext(), R.raw.e, SOUND_E));
		// F missing
		soundPoolMap.put(SOUND_G, soundPool.load(getBaseContext(), R.raw.g, SOUND_G));
		soundPoolMap.put(SOUND_H, soundPool.load(getBaseContext(), R.raw.h, SOUND_H));
		soundPoolMap.put(SOUND_I, soundPool.load(getBaseContext(), R.raw.i, SOUND_I));
		soundPoolMap.put(SOUND_J, soundPool.load(getBaseContext(), R.raw.j, SOUND_J));
		soundPoolMap.put(SOUND_K, soundPool.load(getBaseContext(), R.raw.k, SOUND_K));
		soundPoolMap.put(SOUND_L, soundPool.load(getBaseContext(), R.raw.l, SOUND_L));
		// M missing
		soundPoolMap.put(SOUND_N, soundPool.load(getBaseContext(), R.raw.n, SOUND_N));
		soundPoolMap.put(SOUND_O, soundPool.load(getBaseContext(), R.raw.o, SOUND_O));
		soundPoolMap.put(SOUND_P, soundPool.load(getBaseContext(), R.raw.p, SOUND_P));
		soundPoolMap.put(SOUND_Q, soundPool.load(getBaseContext(), R.raw.q, SOUND_Q));
		soundPoolMap.put(SOUND_R, soundPool.load(getBaseContext(), R.raw.r, SOUND_R));
		soundPoolMap.put(SOUND_S, soundPool.load(getBaseContext(), R.raw.s, SOUND_S));
		soundPoolMap.put(SOUND_T, soundPool.load(getBaseContext(), R.raw.t, SOUND_T));
		// U V W X Y Z missing
	}

	/**
	 * Volume is the music stream's current level as a fraction of its maximum, used for both
	 * channels. Priority 1, no repeat (0), normal rate (1f).
	 */
	public void playSound(int sound) {
		// Volume is read fresh on each call, so a change to the system volume applies to the next
		// letter played.
		AudioManager mgr = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Converts the level to the 0 to 1 range play expects. For example, a stream at 7 of a
		// maximum of 15 gives 7 / 15 ≈ 0.467.
		streamVolume = streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		Integer soundId = soundPoolMap.get(sound);
		// Letters without a loaded sound play nothing
		if (soundId == null) {
			return;
		}
		soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1f);
	}
	
	/**
	 * Same lookup and volume scaling as playSound, but the sound loops.
	 */
	public void playAmbience(int sound) {
		AudioManager mgr = (AudioManager)getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		streamVolume = streamVolume / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		Integer soundId = soundPoolMap.get(sound);
		if (soundId == null) {
			return;
		}
		// A loop value of -1 repeats the sound until its stream is stopped or the pool is
		// released. The stream ID that play returns is discarded here.
		soundPool.play(soundId, streamVolume, streamVolume, 1, -1, 1f);
	}
}
