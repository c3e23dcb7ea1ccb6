/*
 * Shows a loading label over the same wide background as the level-select screen, shifted by
 * updateBackground to the world that holds game.currentLevel.
 */
package com.dalnera.e;

import android.view.KeyEvent;

import com.dalnera.core.SceneManager;
import com.superpj.worldmasks.newgames2016.R;

public final class LoadingScene extends com.dalnera.base.BaseScene {

	org.andengine.c.e.e background;


	@Override
	public void init() {
		// Created in init, so init must run before updateBackground.
		background = new org.andengine.c.e.e(2475, 352, 5000, 720, game.scrollingBackgroundRegion, vertexBufferObjectManager) {
			@Override
			protected void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}
		};
		c(background);

		org.andengine.c.f.b_2 loadingText = new org.andengine.c.f.b_2(600, 352, game.loadingFont, activity.getString(R.string.loading), vertexBufferObjectManager);
		c(loadingText);
	}


	@Override
	public void onResume() {

	}

	/**
	 * Steps of 1250 per twenty levels: level 25 gives 1225, level 61 or more gives -1275, and
	 * level 0 or below falls into the first branch, 2475.
	 */
	public void updateBackground() {
		int level = game.currentLevel;
		if (level<=20) {
			background.b(2475);
		} else if (level>20 && level<=40) {
			background.b(1225);
		} else if (level>40 && level<=60) {
			background.b(-25);
		}else {
			background.b(-1275);
		}
	}


	@Override
	public int getLayerId() {
		return SceneManager.SceneType.LOADING;
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		return false;
	}




}
