/*
 * Builds the main menu: a background, three menu items answered by the a(pMenuItem) callback, and
 * ten circles animated with random timing. init also counts launches, writes default volumes,
 * passes the stored volumes to the engine, may post a congratulations dialog, starts the shared
 * menu music and creates a new GameOverlay. Choosing play loads the level-select resources before
 * SceneManager shows that screen, while onResume and the quit item end the process.
 */
package com.dalnera.e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.dalnera.core.SceneManager;

import java.util.Random;

import org.andengine.c.a.n;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

public final class MainMenuScene extends com.dalnera.base.BaseScene implements org.andengine.c.c.b.a_2.a_3{

	private org.andengine.c.c.b.a_2 menu;
        private org.andengine.a.b.a_2 menuMusic;
        
	/**
	 * Ids given to the menu items and compared in a(pMenuItem); init builds items only for play,
	 * exit prompt and quit.
	 */
	private final int itemPlay = 0;
	private final int itemLevels = 1;
	private final int itemQuit = 2;
	private final int itemExitPrompt = 3;
	private final int itemRate = 4;
	private final int itemReserved = 5;
	private final int itemMoreGames = 6;
        
        private SharedPreferences soundPrefs;
        private SharedPreferences facebookPrefs;

        

	private boolean started = true;

	p pendingCallback = null;


	@Override
	public void init() {
                     aL = true;
		org.andengine.c.e.e bg = new org.andengine.c.e.e(640, 360, game.menuBackgroundRegion, vertexBufferObjectManager) {
			@Override
			protected void b(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
				super.b(pGLState, pCamera);
				pGLState.c();
			}};

		c(bg);

		menu = new org.andengine.c.c.b.a_2(camera);

		org.andengine.c.c.b.b.b menuPlay = new org.andengine.c.c.b.b.b(itemPlay, game.playButtonRegion, vertexBufferObjectManager);
		org.andengine.c.c.b.b.a_2 playButton = new org.andengine.c.c.b.b.a.b(menuPlay);
		org.andengine.c.c.b.b.b menuExitPrompt = new org.andengine.c.c.b.b.b(itemExitPrompt, game.exitPromptButtonRegion, vertexBufferObjectManager);
		org.andengine.c.c.b.b.a_2 exitPromptButton = new org.andengine.c.c.b.b.a.b(menuExitPrompt);
		org.andengine.c.c.b.b.b menuQuit = new org.andengine.c.c.b.b.b(itemQuit, game.quitButtonRegion, vertexBufferObjectManager);
		org.andengine.c.c.b.b.a_2 quitButton = new org.andengine.c.c.b.b.a.b(menuQuit);                

		menu.a(playButton);
		menu.a(exitPromptButton);
		menu.a(quitButton);

		menu.d.a(menu);

		menu.aK = false;
		// The items sit in one row at y 130: quit at x 320, play at 600, exit prompt at 880.
		playButton.b(600, 130);
		exitPromptButton.b(880, 130);
		quitButton.b(320, 130);
                menu.c = this;

                // circleX[i] and circleY[i] are the x and y of the ten circles, so both arrays need at
                // least ten entries.
                float[] circleX = {410, 314, 450, 530, 670, 750, 890, 640, 320, 790};
                float[] circleY ={530, 370, 430,  370, 460, 370, 470, 360, 460, 450};
                // Each circle gets its own Random, delay and turn, so the ten fall out of step
                // with one another.
                for (int i = 0; i < 10; i++) {
                    org.andengine.c.e.a_2 circle = new org.andengine.c.e.a_2(circleX[i], circleY[i], game.circleRegion, vertexBufferObjectManager);
                    circle.g(0);
                    c(circle);
                    Random rnd = new Random();
                // nextInt(2) + 1 is 1 or 2 and nextFloat() + 1 lies in [1, 2), so delay lies in
                // [1, 4).
                float delay = (rnd.nextInt(2) + 1) * (rnd.nextFloat() + 1);
                float baseTurn = rnd.nextInt(2) + 1;
                // baseTurn is 1 or 2, so turn lies in [1, 3).
                float turn = rnd.nextFloat() + baseTurn;
                org.andengine.c.a.c pause = new org.andengine.c.a.c(delay);
                // The pulse waits delay, runs o from 0 to 0.35, then back from 0.35 to 0; when
                // that second o ends, its listener gives the sprite one more c(1).
                o grow = new o(0.6f, 0.0f, 0.35f);
                p pulse = new p(new org.andengine.c.a.h[] {pause, grow, new o(0.6f, 0.35f, 0.0f, new p.b() {
                    @Override
                    public void a(n modifier, org.andengine.c.a_2 sprite) {
                        sprite.a(new org.andengine.c.a.c(1));
                    }
                })});
                // Both pulse and spin are wrapped in i, so each one repeats on the circle.
                org.andengine.c.a.i pulseLoop = new org.andengine.c.a.i(pulse);
                
                n spin = new n(0.06f, turn);
                org.andengine.c.a.i spinLoop = new org.andengine.c.a.i(spin);
                circle.a(spinLoop);
                circle.a(pulseLoop);

                }

		a(menu);

		camera.p = null;
           
                soundPrefs = com.dalnera.core.GameContext.activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
                // firstStart rises on every menu init, not only the first, since the increment has
                // no condition.
                soundPrefs.edit().putInt("firstStart", soundPrefs.getInt("firstStart", 0)+1).commit();
                // -100 marks a missing key: a first run stores music 0.2 and effects 1, while a
                // saved 0 is kept since 0 is not below 0.
                if (soundPrefs.getFloat("sound_music", -100) < 0)   soundPrefs.edit().putFloat("sound_music", 0.2f).commit();
                if (soundPrefs.getFloat("sound_effects", -100) < 0)   soundPrefs.edit().putFloat("sound_effects", 1f).commit();
                // The 1f fallbacks are never used, because both keys were written just above when
                // absent.
                com.dalnera.core.GameContext.getInstance().engine.d().a(soundPrefs.getFloat("sound_music", 1f));
                com.dalnera.core.GameContext.getInstance().engine.c().a(soundPrefs.getFloat("sound_effects", 1f));
	    
		if (game.showCongrats) {
                // An AlertDialog must be built and shown on the Android UI thread, so it is posted
                // with runOnUiThread instead of being made from init's thread.
                com.dalnera.core.GameContext.activity.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	            	AlertDialog.Builder builder = new AlertDialog.Builder(com.dalnera.core.GameContext.activity);
	            	builder.setTitle("Congrats!");
	            	builder.setMessage(game.congratsMessage);
	            	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.cancel();
	                 }
	             	});
	             builder.show();
	         }
	     });
		}
            
           
            new com.dalnera.base.CookieConsentDialog(com.dalnera.core.GameContext.activity);
          
            // Calls e() on the shared music only when k() returns false, and skips it when no
            // music was loaded.
            menuMusic = com.dalnera.core.GameContext.getInstance().menuMusic;
            if (menuMusic != null) {
            if (!menuMusic.k())
            menuMusic.e();
        }
            facebookPrefs = activity.getSharedPreferences("facebook", Context.MODE_PRIVATE);
            // A new GameOverlay replaces GameContext's previous one every time the menu is built.
            com.dalnera.core.GameContext.getInstance().gameOverlay = new GameOverlay(game,vertexBufferObjectManager);
           
        SharedPreferences playGamesPrefs;
        playGamesPrefs = com.dalnera.core.GameContext.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        // timesPlayedGP, like firstStart, rises by one on every init.
        playGamesPrefs.edit().putInt("timesPlayedGP", playGamesPrefs.getInt("timesPlayedGP", 0)+1).commit();
              
	}


	@Override
	public void onResume() {
            // Releases the activity's resources, then System.exit(0) ends the process, so nothing
            // after it runs.
            com.dalnera.core.GameContext.activity.releaseResources();
            System.exit(0);
	}

        

    
    
	@Override
	public int getLayerId() {
		return SceneManager.SceneType.MAIN_MENU;
	}

	@Override
	public void dispose() {

	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		return false;
	}




    @Override
    public boolean a(org.andengine.c.c.b.b.a_2 pMenuItem) {
       
        // The click plays for every item, including ids that fall through to default.
        if (game.clickSound != null) game.clickSound.e();
        switch (pMenuItem.b()) {
            case itemPlay:
                // Loaded before the screen is shown; LevelSelectScene unloads them on each way
                // out.
                com.dalnera.core.GameContext.getInstance().loadLevelSelectResources();
                SceneManager.getInstance().showLevelSelect(engine); 
                return true;
           
            case itemLevels: {
               
                return true;
            }
            case itemRate: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="  + activity.getPackageName())));	
                return true;
            }
            case itemExitPrompt:
                // Opens the ExitDialogMenu, passing it this scene and the menu.
                a(new com.dalnera.results.ExitDialogMenu(vertexBufferObjectManager,this, menu));
                return true;
                        
            case itemQuit:
                // System.exit does not return, so the return below is never reached.
                System.exit(0);
                return true;
            case itemMoreGames:
                // Opens a store search by publisher name.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + "Example+Studio")));
                return true;

            default:
                // Any other id returns false.
                return false;
        }
    }
}
