/*
 * Builds the level-selection screen: a wide scrolling background and a layer of world pages, each
 * 1200 units apart, holding up to twenty level buttons with lock state, a number or icon, and star
 * ratings read from the "levels" preferences. Arrow presses and the starting placement shift the
 * level layer by 1200 and the background by 1250 per world, so the two always move together.
 * Choosing a level, the back button and onResume all unload the level-select resources and hand
 * control to SceneManager; the first two also clear game.levelSelectScene and dispose this scene.
 * A reset button opens a PauseScene dialog over the screen.
 */
package com.dalnera.e;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.dalnera.core.SceneManager;
import com.superpj.worldmasks.newgames2016.R;

public final class LevelSelectScene extends com.dalnera.base.BaseScene
{
	/**
	 * Holds world_unlocked<i> flags; a world's levels can open if either this file or the "levels"
	 * preferences has the flag set.
	 */
	public SharedPreferences billingPrefs;

	boolean levelsEnabled = true;

	org.andengine.c.e.e levelScroller;
        
        /**
         * Index of the world page in view; set from lastWorld or game.selectedWorld at the end of
         * init and moved by one on each arrow press.
         */
        int currentWorld;
        
        /**
         * Replaced by a new PauseScene each time the reset button opens it; a null getParent() is
         * what allows a new one.
         */
        private com.dalnera.results.PauseScene resetDialog;
        
        public org.andengine.c.a_2 levelLayer;
        /**
         * Receives the back and reset buttons and levelLayer through c(...), while levelScroller
         * is given to the scene itself.
         */
        private org.andengine.c.a_2 sceneLayer;

	public org.andengine.c.e.c[] worldButtons;

        org.andengine.a.b.a_2 menuMusic;

	@Override
	public void init()
	{

            // The ad shows only when the show_ad_in_level_scelect_scene string resource is exactly
            // "true"; any other text skips it.
            if (com.dalnera.core.GameContext.activity.getString(R.string.show_ad_in_level_scelect_scene).equals("true")) 
            com.dalnera.core.GameContext.activity.adController.showAd(com.dalnera.core.GameContext.activity.adPlacement);
		billingPrefs = com.dalnera.core.GameContext.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
                // Always overwritten near the end of init, since one of the two placement branches
                // runs for any value of game.selectedWorld.
                currentWorld = 0;
                game.levelSelectOpened = true;
                sceneLayer = new org.andengine.c.a_2();
                // Built here so the reset button's getParent() check has an object to test before
                // the first press.
                resetDialog = new com.dalnera.results.PauseScene(vertexBufferObjectManager, this, sceneLayer);
                // The 5000-wide background starts centred at x 2475 and shifts 1250 per world, so
                // worlds 0 to 3 put it at 2475, 1225, -25 and -1275, the same values
                // LoadingScene.updateBackground uses.
                levelScroller = new org.andengine.c.e.e(2475, 352, 5000, 720, game.scrollingBackgroundRegion, vertexBufferObjectManager) {
                    @Override
                    protected void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
                        super.b(pGLState, pCamera);
                        pGLState.c();
                    }
                };
                c(levelScroller);
                levelLayer = new org.andengine.c.a_2();
		// The back button leaves: resources are unloaded and game.levelSelectScene is cleared
		// before the scene is disposed, and only then is the menu loaded. The reset button opens
		// the reset-progress dialog (resetDialog).
		org.andengine.c.e.c backButton = new org.andengine.c.e.c(120, 120, game.prevButtonRegion, vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                // The action runs only on f(); e() just plays the click, and the
                                // handler returns true either way.
                                if (touchEvent.f()) {
					com.dalnera.core.GameContext.getInstance().unloadLevelSelectResources();
                                        game.levelSelectScene = null;
					game.disposeScene(LevelSelectScene.this);
					SceneManager.getInstance().resumeMainMenu(engine);
				}else if(touchEvent.e()){
                                    if (game.clickSound !=null) game.clickSound.e();
				}

				return true;
			}
		};
		sceneLayer.c(backButton);
		a((org.andengine.c.c.d) backButton);

		org.andengine.c.e.c resetButton = new org.andengine.c.e.c(1160, 120, game.resetButtonRegion, vertexBufferObjectManager) {
			@Override
			public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                // The getParent() check below keeps a second dialog from being
                                // stacked while one is still attached.
                                if (touchEvent.f()) {
					// Built anew, so its buttons take touches again. They stand 400 below its centre, so
					// this puts them at y 200. The layer under it moves off the screen until the dialog's
					// back puts it back at y 0.
					if (resetDialog.getParent() == null) { resetDialog = new com.dalnera.results.PauseScene(vertexBufferObjectManager, LevelSelectScene.this, sceneLayer); resetDialog.b(600, 600); LevelSelectScene.this.c(resetDialog); sceneLayer.c(-1000.0f); }
				}else if(touchEvent.e()){
                                    if (game.clickSound !=null) game.clickSound.e();
				}

				return true;
			}
		};
		sceneLayer.c(resetButton);
		a((org.andengine.c.c.d) resetButton);

		SharedPreferences prefs = com.dalnera.core.GameContext.activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// show_levels_count must parse as an int, or Integer.parseInt throws NumberFormatException
		// and init stops.
		int levels = Integer.parseInt(com.dalnera.core.GameContext.activity.getString(R.string.show_levels_count));
		// Twenty levels per world, rounded up: 45 levels gives 45 / 20 = 2, plus 1 for the
		// remainder 5, so 3 worlds.
		int maxWorlds = levels / 20;
		if (levels % 20 > 0)
			maxWorlds++;

		// Holds the button for level i*20+1 of each world, filled in at the row 0, column 0 step
		// below.
		worldButtons = new org.andengine.c.e.c[maxWorlds];  
                int lastWorld = 0;
                boolean unlockAllLevels = false;
                // unlock_all_levels set to "true" opens every level in every world and passes both
                // lock checks.
                if (com.dalnera.core.GameContext.activity.getString(R.string.unlock_all_levels).equals("true")) {
                    unlockAllLevels = true;
                }
		// World i is laid out 1200 units right of world i-1 inside levelLayer; the page in view is
		// chosen by shifting the layer.
		for (int i = 0; i < maxWorlds; i++) {
                        // Only worlds after the first get a left arrow and only those before the
                        // last a right arrow, so an arrow always leads to an existing page.
                        if (i>0){
                        org.andengine.c.e.c leftArrow = new org.andengine.c.e.c(80+(i*1200), 360, game.changeArrowRegion, vertexBufferObjectManager) {
                            @Override
                            public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                if (touchEvent.f()) {
                                    // scrolls to the previous world
                                    levelLayer.b(levelLayer.z() + 1200);
                                    // The background moves 1250 for every 1200 the level layer
                                    // moves, as in the placement at the end of init.
                                    levelScroller.b(levelScroller.z() + 1250);
                                    currentWorld--;
                                }else if(touchEvent.e()){
                                    if (game.clickSound !=null) game.clickSound.e();
                                }
                                
                                return true;
                            }
                        };
                        levelLayer.c(leftArrow);
                        a((org.andengine.c.c.d) leftArrow);  
                        }
			if (i<maxWorlds-1){
                        org.andengine.c.e.c rightArrow = new org.andengine.c.e.c(1120+(i*1200), 360, game.changeArrowRegion, vertexBufferObjectManager) {
                            @Override
                            public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                                super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                                if (touchEvent.f()) {
                                    // scrolls to the next world
                                    levelLayer.b(levelLayer.z() - 1200);
                                    levelScroller.b(levelScroller.z() - 1250);
                                    currentWorld++;
                                }else if(touchEvent.e()){
                                    if (game.clickSound !=null) game.clickSound.e();
                                }

                                return true;
                            }
                        };                                                 
                        rightArrow.d(true);
                        levelLayer.c(rightArrow);
                        a((org.andengine.c.c.d) rightArrow);
			}

                    // Heading for world i: i = 2 gives "41 - 60".
                    org.andengine.c.f.b_2 levelsText = new org.andengine.c.f.b_2(385+(i*1200), 640, game.levelFont, ((i * 20) + 1) + " - " + ((i * 20) + 20), vertexBufferObjectManager);
                    levelsText.g(0.75f);
                    levelLayer.c(levelsText);

			// A world's progress is one string under points<i>, entries split by ';'; a missing
			// key gives "", which splits into one empty entry of length 1.
			String strPoints = prefs.getString("points"+(i), "");
			String[] pointsArray = strPoints.split(";");


                        
			// Only when no world was preselected: each non-last world with at least 20 entries
			// moves lastWorld past it, so with worlds 0 and 1 full the screen opens on world 2.
			if ((i != maxWorlds - 1 && game.selectedWorld < 0 && pointsArray.length >= 20)) {
				lastWorld = i+1;
			}


			// Four rows of five columns; levels falls by one per button, so with 45 levels worlds
			// 0 and 1 take 40 and world 2 gets only 5 buttons.
			for (int s = 0; s < 4; s++) {
				for (int t = 0; t < 5; t++) {
					if (levels > 0) {
						final int world = i;
						final int column = t;
						final int row = s;
						// Level number is world*20 + column+1 + row*5: world 1, row 2, column 3
						// gives 20 + 4 + 10 = 34, placed at x 300 + 450 + 1200 = 1950 and y 590 -
						// 300 = 290.
						org.andengine.c.e.c levelButton = new org.andengine.c.e.c(300+(t * 150)+(i*1200), 590 - (s * 150), game.blankButtonRegion, vertexBufferObjectManager) {
							@Override
							public boolean a(org.andengine.e.b.a_2 touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
								super.a(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
								// Buttons given aM 2 by the lock checks below ignore presses;
								// level buttons play no click sound.
								if ((touchEvent.f()) && (this.aM != 2)) {
									game.currentLevel = (world * 20) + (column + 1) + (row * 5);
									// Same teardown order as the back button, but SceneManager
									// then loads game.currentLevel instead of the menu.
									com.dalnera.core.GameContext.getInstance().unloadLevelSelectResources();
                                                                        game.levelSelectScene = null;
									game.disposeScene(LevelSelectScene.this);
									SceneManager.getInstance().loadLevel(engine, game.currentLevel);
								}
								
								return true;
							}
						};
						if (s == 0 && t == 0) {
							worldButtons[i] = levelButton;
						}
						levelLayer.c(levelButton);

						// a level stays locked past the next unplayed one, or in a world that is not unlocked
						if (((i * 20) + (t + 1) + (s * 5) == (i * 20) + 1) || (pointsArray.length != 1) || (!pointsArray[0].equals("")) || unlockAllLevels || ((i * 20) + (t + 1) + (s * 5) <= 0)) {
							// With local number n = column+1 + row*5, a button opens when n is at
							// most the entry count plus 1 and the world is 0 or flagged in either
							// preference file: with 3 entries stored, levels 1 to 4 open.
							if (((pointsArray.length + (i * 20) + 1 >= (i * 20) + (t + 1) + (s * 5)) || unlockAllLevels || ((i * 20) + (t + 1) + (s * 5) <= 0)) && (i == 0 || prefs.getBoolean("world_unlocked"+(i), false) || billingPrefs.getBoolean("world_unlocked"+(i), false) || unlockAllLevels)) {
								// Only open buttons are passed to a(...), as the arrows and the
								// back and reset buttons are.
								a((org.andengine.c.c.d) levelButton);

								// Local numbers 10 and 20, where the level number modulo 20 is 10
								// or 0, show the castle image instead of a number.
								if (((i * 20) + (t + 1) + (s * 5)) % 20 == 0 || ((i * 20) + (t + 1) + (s * 5)) % 20 == 10) {
									org.andengine.c.e.e levelIcon = new org.andengine.c.e.e(levelButton.z(), levelButton.A(), game.castleRegion, vertexBufferObjectManager);
									levelLayer.c(levelIcon);
								} else {
									org.andengine.c.f.b_2 levelText = new org.andengine.c.f.b_2(levelButton.z(), levelButton.A() - 5, game.levelFont, String.valueOf(((i * 20) + (t + 1) + (s * 5))), vertexBufferObjectManager);
									levelText.g(0.75f);
									levelLayer.c(levelText);
								}

								// Stars appear only on levels that already have an entry: n at
								// most the entry count and the stored string not empty.
								if (((pointsArray.length + (i * 20) >= (i * 20) + (t + 1) + (s * 5)) && (!pointsArray[0].equals("")))) {
									org.andengine.c.e.f stars = new org.andengine.c.e.f(levelButton.z(), levelButton.A() - 50, game.starsRegion, vertexBufferObjectManager);
									// Entry s*5+t is this level's record; its second comma field,
									// "1", "2" or "3", sets stars.aM to 0, 1 or 2, and any other
									// value leaves aM as constructed.
									String levelInfo = pointsArray[s * 5 + t];
									String[] infoArray = levelInfo.split(",");
									String points = infoArray[1];
									if (points.equals("1")) {
										stars.aM = 0;
									}else if (points.equals("2")){
										stars.aM = 1;
									}else if (points.equals("3")){
										stars.aM = 2;
									}
									levelLayer.c(stars);
								}

							} else {
								// Both failing lock branches set aM to 2, the value the touch
								// handler tests.
								levelButton.aM = 2;
							}
						} else {
							levelButton.aM = 2;
						}
						levels--;

					}
				}
			}

                   
		}
                // A preselected world takes precedence over lastWorld; for world 2 the layer moves
                // by -2400 and the background by -2500.
                if (game.selectedWorld < 0){
                levelLayer.b(levelLayer.z() - (lastWorld*1200)); 
		levelScroller.b(levelScroller.z()-(lastWorld*1250));
		currentWorld = lastWorld;
		}else if (game.selectedWorld >= 0) {
		levelLayer.b(levelLayer.z() - (game.selectedWorld*1200)); 
		levelScroller.b(levelScroller.z()-(game.selectedWorld*1250));
		currentWorld = game.selectedWorld;
		}
		// Cleared so the next init opens on lastWorld again unless game.selectedWorld is set
		// before it.
		game.selectedWorld = -1;
                sceneLayer.c(levelLayer);
                c(sceneLayer);
                aL = true;
           
             // Uses the same GameContext music object as the main menu; l() and e() are called
             // only when k() returns false.
             menuMusic = com.dalnera.core.GameContext.getInstance().menuMusic;
            if (menuMusic != null) {
            if (!menuMusic.k()){
            menuMusic.l();
            menuMusic.e();
        }
        }     
                   
                
                // Sends the world 1 achievement on every init, but only while the Google API
                // client exists and is connected.
                if (com.dalnera.core.GameContext.getInstance().googleApiClient != null) {
			if (com.dalnera.core.GameContext.getInstance().googleApiClient.isConnected()) {
				Games.Achievements.unlock(com.dalnera.core.GameContext.getInstance().googleApiClient, com.dalnera.core.GameContext.activity.getString(R.string.achievement_world_1_unlocked));
			}
		}
               // Set last, so game.levelSelectScene refers to this scene only after init has built
               // it.
               game.levelSelectScene = this;     
                
	}

	public LevelSelectScene() {
	}

	@Override
	public void onResume() {
                if (game.clickSound !=null) game.clickSound.e();
		com.dalnera.core.GameContext.getInstance().unloadLevelSelectResources();
	    	SceneManager.getInstance().resumeMainMenu(engine);
	}

 

	@Override
	public int getLayerId() {
		return SceneManager.SceneType.LEVEL_SELECT;
	}

	@Override
	public void dispose() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		// Returning false leaves key presses unhandled here.
		return false;
	}



}
