/*
 * Loads a fixed set of sounds into one static SoundPool and plays them by their index constants.
 * All state is static, so a new instance replaces the shared pool and list.
 */
package app.board;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;

import app.sokoban.resources.ColorIds;

public class SoundPlayer {
	
	static SoundPool pool;
	static Context appContext;
	static ArrayList soundIds;
	
	public static int soundSelect = 0;
	public static int soundTap = 1;
	public static int soundMove = 2;
	public static int soundWin = 3;
	
	public SoundPlayer (Context appContext) {
		SoundPlayer.appContext = appContext;
		soundIds = new ArrayList ();
		// At most two sounds play at once.
		pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		try {
			// The list index is the sound's constant, so this load order must match soundSelect,
			// soundTap, soundMove and soundWin.
			soundIds.add(pool.load(appContext, ColorIds.soundSelect, 1));
			soundIds.add(pool.load(appContext, ColorIds.soundTap, 1));
			soundIds.add(pool.load(appContext, ColorIds.soundMove, 1));
			soundIds.add(pool.load(appContext, ColorIds.soundTap, 1));
		} catch (Exception err) {
		}
	}
	
	/**
	 * Does nothing after release. A bad index fails silently, and a sound still loading plays
	 * nothing, because SoundPool loads asynchronously.
	 */
	public static void playSound (int index) {
		if (pool == null) return;
		try {
			pool.play((Integer)soundIds.get(index), 1.0f, 1.0f, 0, 0, 1.0f);
		} catch (Exception err) {
		}
	}
	
	public void release () {
		try {
			pool.release();
			pool = null;
		} catch (Exception err) {
		}
	}
	
}
