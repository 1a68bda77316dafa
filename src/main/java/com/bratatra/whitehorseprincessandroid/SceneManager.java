/*
 * Keeps one shared manager and the activity it serves in static fields, and records the gameplay
 * scene it puts on the engine so others can fetch it; init must run before getManager.
 */
package com.bratatra.whitehorseprincessandroid;

import android.util.Log;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;

public class SceneManager {
    
    private static SceneManager sm;
    private static MainActivity game;
    public Scene mScene;

    
    private SceneManager(){
    }
    
    /**
     * Each activity starts with a new manager, so no scene of an earlier activity is kept.
     */
    public static void init(MainActivity pGame) {
        game = pGame;
        sm = null;
    }
    
    public static SceneManager getManager() {
        if(game == null) throw new IllegalStateException("You must first initialize scenemanager class");
        
        // Created lazily, so the first call after init makes a fresh manager with no current
        // scene.
        if(sm == null) {
            sm = new SceneManager();
        }
        
        return sm;
    }
    
    public void setMainMenuScreen() {
        
    }
    
    public void setGameScreen(MainActivity activityReference, Music sBGMusic) {
        Log.v("SceneManager", "setGameScreen");
        GamePlayScene gameScene = new GamePlayScene();
        gameScene.init(activityReference, sBGMusic);
        mScene = gameScene;
        game.getEngine().setScene(mScene);
    }
    
    /**
     * Null until setGameScreen has run on this manager.
     */
    public Scene getCurrScene() {
        return mScene;
    }
    
}
