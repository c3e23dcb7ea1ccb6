/*
 * Moves the game between its loading, level select, level and main menu screens, and loads the
 * textures and sounds those screens read from the shared GameContext. Each public transition first
 * calls splashScene.updateBackground() and passes splashScene to setScene. It then gives engine.a
 * a handler object whose callback a passes itself to engine.b, does the loading, and calls
 * setScene with the target scene. Atlases, regions and boss sounds stay on GameContext and are
 * reused on later calls. levelScene and levelSelectScene get new objects on each visit. In this
 * class only setScene assigns currentScene and sceneType.
 */
package com.dalnera.core;

import com.dalnera.base.BaseScene;
import com.dalnera.e.GameHud;
import com.dalnera.e.LevelSelectScene;
import com.dalnera.e.LoadingScene;

import java.io.IOException;

import org.andengine.opengl.c.a.a.b;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;

/**
 * Shared through getInstance, which returns the one instance created when this class is
 * initialised.
 */
public final class SceneManager {
	
	/**
	 * Built during class initialisation, so the engine field below reads
	 * GameContext.getInstance().engine at that moment.
	 */
	static private final SceneManager instance = new SceneManager();
	/**
	 * Never assigned in this class. It must be set before any transition method runs, because each
	 * of them calls splashScene.updateBackground() first.
	 */
	public LoadingScene splashScene;
	/**
	 * Assigned outside this class. resumeMainMenu hands it to setScene.
	 */
	public BaseScene menuScene;
	/**
	 * Holds the GameHud built by loadLevel or startLevel. showLevelSelect sets it to null before
	 * GameContext.unloadGame runs.
	 */
	private BaseScene levelScene;
	/**
	 * Besides holding the scene, its null state tells showLevelSelect that the level-select
	 * regions have not been loaded yet.
	 */
	public BaseScene levelSelectScene;
	/**
	 * The scene most recently passed to setScene. While loading is pending this is splashScene,
	 * not the target screen.
	 */
	public BaseScene currentScene;
	/**
	 * Starts at LOADING. setScene overwrites it with the new scene's getLayerId().
	 */
	@SuppressWarnings("unused")
	private int sceneType = SceneType.LOADING;
	/**
	 * Copied once when the instance is built. Nothing in this class reassigns it, so a null engine
	 * on GameContext at that time stays null here.
	 */
	private org.andengine.b.a_2 engine = GameContext.getInstance().engine;
	
	/**
	 * Plain int codes rather than an enum. ALL_TYPES lists all five values, 1 to 5, in declaration
	 * order.
	 */
	public static final class SceneType {
		protected SceneType() {
		}

		public static final int LOADING = 1;
		public static final int MAIN_MENU = 2;
		public static final int LEVEL_SELECT = 3;
		public static final int GAME = 4;
		public static final int TYPE_5 = 5;
		private static final int[] ALL_TYPES = { LOADING, MAIN_MENU, LEVEL_SELECT, GAME,
				TYPE_5 };
	}
	
    /**
     * engine.a runs before either field is written. So if engine.a throws, currentScene and
     * sceneType keep describing the previous scene.
     */
    public final void setScene(BaseScene scene) {
		engine.a(scene);
		currentScene = scene;
		sceneType = scene.getLayerId();
	}
    
    /**
     * The engine parameter shadows the field of the same name, and the callback below uses the
     * parameter. Reaching this screen shows the splash, releases the level and game state, then
     * loads or reuses the level-select atlas and builds a new LevelSelectScene.
     */
    public final void showLevelSelect(final org.andengine.b.a_2 engine) {
        splashScene.updateBackground();
        setScene(splashScene);
        // Drops this class's reference to the last GameHud before GameContext.unloadGame is
        // called.
        levelScene = null;
        GameContext.getInstance().unloadGame();
        // The handler is built with 0.1f and false, and the anonymous callback holds all the
        // loading. That work therefore runs only when the callback is invoked, after splashScene
        // has already been handed to setScene.
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
                // The handler is passed back to engine.b first, before any loading. This still
                // happens if a later step in the callback throws.
                engine.b(timerHandler);
                // levelSelectScene is null only before the first visit. The end of this callback
                // stores the new LevelSelectScene there, so later visits skip the region loading and
                // only call f() on the levelSelectAtlas they already have.
                if (levelSelectScene == null) {
                	// A 1024 by 1024 atlas built with f.b. The six regions that follow are all
                	// added to it before the a(...) call in the try below.
                	GameContext.getInstance().levelSelectAtlas = new c(
                			GameContext.activity.n.i, 1024, 1024, f.b);
                	// Called with the level-select folder before the six region loads. Those loads
                	// pass only bare file names.
                	b.a("gfx/level_select/");
                	
                	// The trailing int pairs differ per image, for example 3, 1 for the blank
                	// button and 1, 3 for the stars. The castle image is loaded without a pair.
                	GameContext.getInstance().blankButtonRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "blank_button.png", 3, 1);
                	GameContext.getInstance().prevButtonRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "button_prev.png", 2, 1);
                	GameContext.getInstance().changeArrowRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "changearrow.png", 2, 1);
                	GameContext.getInstance().resetButtonRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "reset_button.png", 2, 1);
                	GameContext.getInstance().starsRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "stars.png", 1, 3);
                	GameContext.getInstance().castleRegion = b.a(
                			GameContext.getInstance().levelSelectAtlas, GameContext.activity, "castle.png");
                	try {
                		// a(...) runs before f() inside the same try. If a throws, f() is skipped
                		// for this atlas, but the callback still goes on to build and show the
                		// scene.
                		GameContext.getInstance().levelSelectAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                		GameContext.getInstance().levelSelectAtlas.f();
                	} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
                		org.andengine.g.d.a_2.b();
                	}
                } else {
                	// On repeat visits no regions are re-added. Only f() is called on the atlas
                	// kept from the first visit.
                	GameContext.getInstance().levelSelectAtlas.f();
                }
                
                // Hidden here. resumeMainMenu sets it visible again.
                GameContext.getInstance().activity.setBannerVisible(false);
                // A fresh LevelSelectScene is built on every visit, even when the atlas was
                // reused, and it replaces the previous one.
                levelSelectScene = new LevelSelectScene();
                setScene(levelSelectScene);
       	    }
        }));
    }
	
	/**
	 * Runs in two stages. Boss sounds and GameContext.unloadGame and loadGame run right away in
	 * the caller. The atlases, boss sheet, background set and the new GameHud are handled later,
	 * inside the callback.
	 */
	public final void loadLevel(final org.andengine.b.a_2 engine, final int level) {	
        splashScene.updateBackground();
        setScene(splashScene);
        
        // Only 10, 20, 30, 40, 50, 60, 70 and 80 load sounds, with 10 and 20, 30 and 40, and 70
        // and 80 sharing a group. Any other level, including 90, falls to default. Each group is
        // skipped once its first sound field is non-null.
        switch (level) {
        case 10:
        case 20:
        	// Called with the music folder before the loads in every case. The loads pass bare
        	// file names.
        	org.andengine.a.c.b.a("mfx/");
        	try {
        		if (GameContext.getInstance().boss1WalkSound == null) {
        			// Uses GameContext's engine for c(), not the engine parameter of this method.
        			GameContext.getInstance().boss1WalkSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss1_walk.mp3");
        		}
        	} catch (IOException e) {
        		// The error is printed and the method goes on, so the level still loads without
        		// that sound.
        		e.printStackTrace();
        	}
        	break;
        case 30:
        case 40:
        	org.andengine.a.c.b.a("mfx/");
        	try {
        		// Only boss2WalkSound is tested. The four loads run in order inside one try, so an
        		// IOException stops the loads after it.
        		if (GameContext.getInstance().boss2WalkSound == null) {
        			GameContext.getInstance().boss2WalkSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss2_walk.mp3");
        			GameContext.getInstance().boss2GroundSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss2_ground.mp3");
        			GameContext.getInstance().boss2JumpSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss2_jump.mp3");
        			GameContext.getInstance().boss2StartFightSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss2_start_fight.mp3");
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	break;
        case 50:
        	org.andengine.a.c.b.a("mfx/");
        	try {
        		if (GameContext.getInstance().boss5Sound == null) {
        			GameContext.getInstance().boss5Sound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss5_sound.mp3");
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	break;
        case 60:
        	org.andengine.a.c.b.a("mfx/");
        	try {
        		if (GameContext.getInstance().boss6AttackSound == null) {
        			GameContext.getInstance().boss6AttackSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss6_attack.mp3");
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	break;
        case 70:
        case 80:
        	org.andengine.a.c.b.a("mfx/");
        	try {
        		if (GameContext.getInstance().boss7CatchSound == null) {
        			GameContext.getInstance().boss7CatchSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss7_catch.mp3");
        			GameContext.getInstance().boss7ShotSound = org.andengine.a.c.b.a(
        					GameContext.getInstance().engine.c(), GameContext.activity, "boss7_shot.mp3");
        		}
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	break;
        default:
        	break;
        }
        
        // Runs for every level, before the callback, whether or not a boss sound was loaded above.
        GameContext.getInstance().unloadGame();
        GameContext.getInstance().loadGame();
        
        // Uses the same deferred pattern as showLevelSelect. The level is captured as final, so
        // the callback sees the value passed to this call.
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
           	    // Set when the background atlas has to be rebuilt for a new background set
           	    boolean needsReset = true;
           	    engine.b(timerHandler);
           	    // Atlases are created only when gameAtlas, enemyAtlas and uiAtlas are all null. If
           	    // any one is set, the else branch runs, and it calls f() on those three only. The
           	    // five other atlases made here are kept and reused on later calls.
           	    // Set for both branches: the boss sheet and the backgrounds below are read from
           	    // gfx/game/ too.
           	    b.a("gfx/game/");
           	    if (GameContext.getInstance().gameAtlas == null && GameContext.getInstance().enemyAtlas == null && 
           	    		GameContext.getInstance().uiAtlas == null) {	   	
           	    	// On this branch all eight shared atlases are created together. So the five
           	    	// not named in the condition are set whenever those three are.
           	    	GameContext.getInstance().gameAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	GameContext.getInstance().enemyAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	GameContext.getInstance().uiAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	GameContext.getInstance().backgroundAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	GameContext.getInstance().obstacleAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	GameContext.getInstance().bossAtlas = new c(GameContext.activity.n.i, 1024, 1024, f.b);
           	    	// Sizes differ from the others: underBonusAtlas is 1024 by 512, and blockAtlas
           	    	// is 256 by 512 built with f.i instead of f.b.
           	    	GameContext.getInstance().underBonusAtlas = new c(GameContext.activity.n.i, 1024, 512, f.b);
           	    	GameContext.getInstance().blockAtlas = new c(GameContext.activity.n.i, 256, 512, f.i);
           	    	
           	    	// Each call names the atlas it fills. Images go to gameAtlas, enemyAtlas,
           	    	// uiAtlas, obstacleAtlas, blockAtlas or underBonusAtlas, and each of those
           	    	// atlases gets its own a(...) and f() pair in the try below.
           	    	GameContext.getInstance().bonusBlockRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "bonusblock.png", 6, 1);
           	    	GameContext.getInstance().destroyBlockRegion = b.a(
           	    			GameContext.getInstance().blockAtlas, GameContext.activity, "destroyblock_new.png", 3, 3);
           	    	GameContext.getInstance().standDestBlockRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "stand_dest_block.png", 3, 1);
           	    	GameContext.getInstance().mushroomRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "mushroom.png");
           	    	GameContext.getInstance().balloonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "baloon.png");
           	    	GameContext.getInstance().undergroundBonusBackRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "underground_bonus_back.png");
           	    	GameContext.getInstance().flowerShotRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "flower_shot.png", 4, 1);
           	    	GameContext.getInstance().bstarRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "bstar.png", 4, 1);
           	    	GameContext.getInstance().coinRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "coin.png", 4, 1);
           	    	GameContext.getInstance().diamondRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "diamond.png", 2, 1);
           	    	GameContext.getInstance().flameBulletRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "flame_bullet.png", 4, 1);
           	    	GameContext.getInstance().cloudsBonusRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "clouds_bonus.png", 2, 1);
           	    	
           	    	// A local 16x512 atlas with f.d. Only seaBackRegion refers to it after its f() call
           	    	// below.
           	    	org.andengine.opengl.c.a.a.a_2 seaAtlas = new org.andengine.opengl.c.a.a.a_2(
           	    			GameContext.activity.n.i, 16, 512, f.d);
           	    	// Unlike the shared atlases, seaAtlas gets f() right after its one region,
           	    	// with no a(...) call.
           	    	GameContext.getInstance().seaBackRegion = b.a(seaAtlas, 
           	    			GameContext.activity, "sea_back.png");
           	    	seaAtlas.f();
           	    	GameContext.getInstance().movingPlatformRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "moving_platform.png", 1, 1); 
           	    	GameContext.getInstance().platformsRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "platforms_2.png", 1, 5);
           	    	GameContext.getInstance().platformCircleRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "platform_circle.png");
           	    	GameContext.getInstance().swimBubbleRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "swim_bubble.png");
           	    	GameContext.getInstance().plusCoinsButtonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "plus_coins_button.png", 2, 1);
           	    	GameContext.getInstance().resumeButtonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "resume_button.png", 2, 1);
           	    	GameContext.getInstance().restartButtonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "restart_button.png", 2, 1); 
           	    	// Placed on enemyAtlas, not gameAtlas like the other buttons. So it is laid
           	    	// out by enemyAtlas's a(...) call.
           	    	GameContext.getInstance().selectLevelButtonRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "selectlevel_button.png", 2, 1);
           	    	GameContext.getInstance().starRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "star.png", 2, 1);
           	    	GameContext.getInstance().trampolineRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "trampoline.png", 1, 3);
           	    	GameContext.getInstance().beetleRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "beetle.png", 9, 1);
           	    	GameContext.getInstance().snowballRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "snowball.png", 1, 1);
           	    	GameContext.getInstance().eggRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "egg.png", 2, 1);
           	    	GameContext.getInstance().frogRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "frog.png", 5, 1);
           	    	GameContext.getInstance().spiderRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "spider.png", 3, 1);
           	    	GameContext.getInstance().cannonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "cannon.png", 5, 1);
           	    	GameContext.getInstance().fallBlockEnemyRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "fall_block_enemy.png", 3, 2);
           	    	GameContext.getInstance().flyingFishRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "flying_fish.png", 2, 1);
           	    	GameContext.getInstance().snailRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "snail.png", 5, 1);
           	    	GameContext.getInstance().vbirdRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "vbird.png", 5, 1);
           	    	GameContext.getInstance().seaBombRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "sea_bomb.png", 5, 1);
           	    	GameContext.getInstance().seaFishRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "sea_fish.png", 5, 1);
           	    	GameContext.getInstance().crabRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "crab.png", 5, 1);
           	    	GameContext.getInstance().octopusRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "octopus.png", 3, 1);
           	    	GameContext.getInstance().beeRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "bee.png", 7, 1);
           	    	GameContext.getInstance().castleFinishRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "castle_finish.png");
           	    	GameContext.getInstance().hedgehogRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "hedgehog.png", 3, 1);
           	    	GameContext.getInstance().turtleRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas,GameContext.activity, "turtle.png", 4, 1);
           	    	GameContext.getInstance().birdRegion = b.a(
           	    			GameContext.getInstance().enemyAtlas, GameContext.activity, "bird.png", 2, 5);
           	    	GameContext.getInstance().jumpArrowRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "jump_arrow.png", 2, 1);
           	    	GameContext.getInstance().downButtonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "down_button.png", 2, 1);
           	    	GameContext.getInstance().shotButtonRegion = b.a(
           	    			GameContext.getInstance().gameAtlas, GameContext.activity, "shot_button.png", 2, 1);
           	    	GameContext.getInstance().dPadRegion = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "d_pad.png");
           	    	GameContext.getInstance().dpadButtonRegion = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "dpad_button.png", 2, 1);
           	    	GameContext.getInstance().playerRegion = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "player_max.png", 9, 4);
           	    	GameContext.getInstance().pauseButtonRegion = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "pause_button.png", 2, 1);
           	    	GameContext.getInstance().arrow150Region = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "arrow_150.png", 2, 1);
           	    	GameContext.getInstance().chainRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "chain.png");
           	    	GameContext.getInstance().chain2Region = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "chain2.png");
           	    	GameContext.getInstance().bossBoneRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "boss_bone.png", 1, 1);
           	    	GameContext.getInstance().cactusRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "cactus.png", 4, 1);
           	    	GameContext.getInstance().sawRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "saw.png", 1, 1);
           	    	GameContext.getInstance().flagStandRegion = b.a(
           	    			GameContext.getInstance().uiAtlas, GameContext.activity, "flag_stand.png");
           	    	GameContext.getInstance().flagWavingRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "flag_waving2.png", 2, 1);
           	    	GameContext.getInstance().castleFireballRegion = b.a(
           	    			GameContext.getInstance().obstacleAtlas, GameContext.activity, "castle_fireball.png", 5, 1);
           	    	GameContext.getInstance().backgroundUnderBonusRegion = b.a(
           	    			GameContext.getInstance().underBonusAtlas, GameContext.activity, "background_under_bonus.png");
           	    	
           	    	// All six pairs share one try. If any a(...) call throws, every atlas after it
           	    	// in this list gets neither a(...) nor f(). bossAtlas and backgroundAtlas are
           	    	// handled separately further down.
           	    	try {
           	    		GameContext.getInstance().gameAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
           	    		GameContext.getInstance().gameAtlas.f();
               	    	GameContext.getInstance().enemyAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
               	    	GameContext.getInstance().enemyAtlas.f();
               	    	GameContext.getInstance().uiAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
               	    	GameContext.getInstance().uiAtlas.f();
               	    	GameContext.getInstance().obstacleAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
               	    	GameContext.getInstance().obstacleAtlas.f();
               	    	// underBonusAtlas passes a_2(0, 0), while the other atlases in this try
               	    	// pass a_2(1, 1).
               	    	GameContext.getInstance().underBonusAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
               	    	GameContext.getInstance().underBonusAtlas.f();
               	    	GameContext.getInstance().blockAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
               	    	GameContext.getInstance().blockAtlas.f();
           	    	} catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
           	    		org.andengine.g.d.a_2.b();
           	    	}          	    					  					
           	    } else {
           	    	GameContext.getInstance().gameAtlas.f();
           	    	GameContext.getInstance().enemyAtlas.f();
           	    	GameContext.getInstance().uiAtlas.f();
           	    }
          
           	    // Chosen on every call, including when the atlases were reused. Levels up to 20
           	    // use boss1 with 5, 2; 21 to 40 use boss2 with 4, 2; 41 to 60 use boss3 with 4, 2;
           	    // above 60 use boss4 with 4, 4. For example, level 35 gets boss2.png, and level 0
           	    // or below gets boss1.png.
           	    if(level <= 20) 
           	    	GameContext.getInstance().bossRegion = b.a(
           	    			GameContext.getInstance().bossAtlas, GameContext.activity, "boss1.png", 5, 2);
           	    else if (level > 20 && level <= 40)
           	    	GameContext.getInstance().bossRegion = b.a(
           	    			GameContext.getInstance().bossAtlas, GameContext.activity, "boss2.png", 4, 2);
           	    else if (level > 40 && level <= 60)
           	    	GameContext.getInstance().bossRegion = b.a(
           	    			GameContext.getInstance().bossAtlas, GameContext.activity, "boss3.png", 4, 2);
           	    else
           	    	if (level > 60)
           	    		GameContext.getInstance().bossRegion = b.a(
           	    				GameContext.getInstance().bossAtlas, GameContext.activity, "boss4.png", 4, 4);
              	
           	    // bossAtlas takes a_2(1, 0) and runs a(...) then f() on every load, because a new
           	    // boss region is added to it each time.
           	    try {
           	    	GameContext.getInstance().bossAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(1, 0));
           	    	GameContext.getInstance().bossAtlas.f();
           	    } catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
           	    	org.andengine.g.d.a_2.b();
           	    }
              	
           	    // Every multiple of 10 gets the castle background, type 7, whatever the range; 0
           	    // counts too, since 0 % 10 is 0. Other levels map 1 to 20 to type 1, 21 to 40 to
           	    // type 2, 41 to 60 to type 4, and 61 to 80 to type 5.
           	    if(level % 10 == 0) {
           	    	if(GameContext.getInstance().backgroundType != 7) {
           	    		// Cleared before refilling, so the list holds only the current set: one
           	    		// region for the castle and two for every other type.
           	    		GameContext.getInstance().backgroundRegions.clear();
           	    		GameContext.getInstance().backgroundRegions.add(b.a(
           	    				GameContext.getInstance().backgroundAtlas, 
           	    				GameContext.activity, "background_castle.png"));
           	    		GameContext.getInstance().backgroundType = 7;
           	    		needsReset = true;
           	    	} else
           	    		needsReset = false;
           	    } else {
           	    	if(level <= 20) {
           	    		// The regions are rebuilt only when the type changes. For example, after
           	    		// level 25 sets type 2, loading level 27 finds type 2 and leaves
           	    		// needsReset false.
           	    		if(GameContext.getInstance().backgroundType != 1) {
           	    			GameContext.getInstance().backgroundRegions.clear();
               	    		GameContext.getInstance().backgroundRegions.add(b.a(
               	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_desert1.png"));
               	    		GameContext.getInstance().backgroundRegions.add(b.a(
               	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_desert2.png"));
               	    		GameContext.getInstance().backgroundType = 1;
               	    		needsReset = true;
           	    		} else
               	    		needsReset = false;
           	    	} else {
           	    		if(level > 20 && level <= 40) {
               	    		if(GameContext.getInstance().backgroundType != 2) {
               	    			GameContext.getInstance().backgroundRegions.clear();
                   	    		GameContext.getInstance().backgroundRegions.add(b.a(
                   	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_rainforest1.png"));
                   	    		GameContext.getInstance().backgroundRegions.add(b.a(
                   	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_rainforest2.png"));
                   	    		GameContext.getInstance().backgroundType = 2;
                   	    		needsReset = true;
               	    		} else
                   	    		needsReset = false;
               	    	} else {
               	    		if(level > 40 && level <= 60) {
               	    			if(GameContext.getInstance().backgroundType != 4) {
               	    				GameContext.getInstance().backgroundRegions.clear();
                       	    		GameContext.getInstance().backgroundRegions.add(b.a(
                       	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_wildwest1.png"));
                       	    		GameContext.getInstance().backgroundRegions.add(b.a(
                       	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_wildwest2.png"));
                       	    		GameContext.getInstance().backgroundType = 4;
                       	    		needsReset = true;
               	    			} else
                   	    			needsReset = false;
               	    		} else {
               	    			// Levels above 80 that are not multiples of 10 match no set. They
               	    			// keep the current regions and backgroundType, with needsReset
               	    			// false.
               	    			if(level > 60 && level <= 80) {
               	    				if(GameContext.getInstance().backgroundType != 5) {
               	    					GameContext.getInstance().backgroundRegions.clear();
                           	    		GameContext.getInstance().backgroundRegions.add(b.a(
                           	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_lavacave1.png"));
                           	    		GameContext.getInstance().backgroundRegions.add(b.a(
                           	    				GameContext.getInstance().backgroundAtlas, GameContext.activity, "background_lavacave2.png"));
                           	    		GameContext.getInstance().backgroundType = 5;
                           	    		needsReset = true;
               	    				} else
                   	    				needsReset = false;
               	    			} else
               	    				needsReset = false;
               	    		}
               	    	}
           	    	}
           	    }      
           	    
           	    // Only a changed background set runs a(...) with a_2(0, 0) before f(). An
           	    // unchanged set only calls f() again.
           	    if(needsReset) {
           	    	try {
           	    		GameContext.getInstance().backgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
               	    	GameContext.getInstance().backgroundAtlas.f();
           	    	} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
           	    		org.andengine.g.d.a_2.b();
           	    	}
           	    } else
       	    		GameContext.getInstance().backgroundAtlas.f();
           	    
              	// Built only after all atlases above have had their calls, and given the same
              	// level used to pick the boss sheet and background.
              	levelScene = new GameHud(level);
              	setScene(levelScene);
            }
        }));
	}
	
	/**
	 * Loads no assets and does not call unloadGame or loadGame. The new GameHud uses whatever
	 * GameContext already holds from earlier calls.
	 */
	public final void startLevel(final org.andengine.b.a_2 engine, final int level) {	
        splashScene.updateBackground();
        setScene(splashScene);
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
           	    // Handed back first, as in the other transitions, before the GameHud is built.
           	    engine.b(timerHandler);
              	levelScene = new GameHud(level);
              	setScene(levelScene);
            }
        }));
	}
	
    /**
     * Ends on menuScene, which the activity fills at start, not on the levelSelectScene that
     * showLevelSelect uses.
     */
    public final void resumeMainMenu(final org.andengine.b.a_2 engine) {
        splashScene.updateBackground();
        setScene(splashScene);
        engine.a(new org.andengine.b.b.b.b(0.1f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
           	    engine.b(timerHandler);
           	    // The main menu atlas is not rebuilt here. Only f() is called on the one already
           	    // stored on GameContext.
           	    GameContext.getInstance().mainMenuAtlas.f();
           	    GameContext.getInstance().activity.setBannerVisible(true);
           	    setScene(menuScene);
            }
        }));
    }
    
	/**
	 * Always returns the same instance, created when the class was initialised.
	 */
	static public SceneManager getInstance() {
		return instance;
	}
	
}
