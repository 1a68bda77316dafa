/*
 * Runs the game activity: it sets up analytics from the launch link, the shared scene manager,
 * screen sizes in Util, the music setting, a shake listener and ad controllers, then lets the
 * engine start on a splash scene. showLoadingScreen and restartGame swap in a loading screen,
 * while the manager later holds the gameplay scene that most methods reach through
 * sm.getCurrScene(). Lifecycle callbacks pause or resume music on the loading screen when one
 * exists, otherwise on the gameplay scene, and tie the accelerometer listener to the foreground.
 * Both screenshot methods share or save a frame, then clear the control scene's alert flag.
 */
package com.bratatra.whitehorseprincessandroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.pad.android.iappad.AdController;

import java.io.File;
import java.io.FileOutputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.andengine.entity.util.ScreenGrabber;
import org.andengine.entity.util.ScreenGrabber.IScreenGrabberCallback;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.FileUtils;

public class MainActivity extends SimpleBaseGameActivity
{
    /**
     * Set to the file path of the last screenshot shared by captureScreen; being static, it
     * outlives this activity instance.
     */
    protected static String path;

    /**
     * Created by showLoadingScreen; while it is non-null, onResume, onPause and the back key act
     * on it instead of the gameplay scene.
     */
    public LoadingScreen loadingScene;
    private BuildableBitmapTextureAtlas mBuildableBitmapTextureAtlas;
    private SplashScene splashScreen;
    public Camera mCamera;
    public SceneManager sm;
    /**
     * Size of the game world in camera units; copied into Util in onCreate and used for the camera
     * in onCreateEngineOptions.
     */
    public static int CAMERA_WIDTH = 1280;
    public static int CAMERA_HEIGHT = 800;
    public SharedPreferences gamePrefs;
    /**
     * Read once in onCreate from the activity's preferences under "musicOn", defaulting to true
     * when nothing has been saved.
     */
    public boolean isMusicOn;
    
    //Sensor Components
    private ShakeEventListener mSensorListener;
    /**
     * Accelerometer events reach mSensorListener only between onResume and onPause.
     */
    private android.hardware.SensorManager mSensorManager;
    
    private WebView mWebView;
    
    //appwall
    private AdController myControllerAppWall;
    
    private com.pad.android.xappad.AdController myControllerRecurring;
    private com.pad.android.xappad.AdController myControllerOnDemand;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        Uri data = intent.getData();
        // The tracker context must be set before getTracker is used below. A link carrying
        // utm_source sets the campaign from the URI path; a referrer parameter is used only when
        // utm_source is absent, so a link with both records just the campaign.
        EasyTracker.getInstance().setContext(this); 
        if (data != null) {
            if ( data.getQueryParameter("utm_source") != null )
            {
                EasyTracker.getTracker().setCampaign(data.getPath());
            }
            else if ( data.getQueryParameter("referrer") != null )
            {
                EasyTracker.getTracker().setReferrer(data.getQueryParameter("referrer"));
            }
        }
        
        // init must come before getManager, which throws IllegalStateException otherwise; it also
        // drops any manager left from an earlier activity.
        SceneManager.init(this);
        sm = SceneManager.getManager();
        
        Util.cWidth = CAMERA_WIDTH;
        Util.cHeight = CAMERA_HEIGHT;
        
        // Physical display size in pixels, as opposed to the 1280x800 camera; both screenshot
        // methods capture at this size.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        Util.screenWidth = dm.widthPixels;
        Util.screenHeight = dm.heightPixels;
        
        // getPreferences gives a preferences file private to this activity.
        gamePrefs = getPreferences(Context.MODE_PRIVATE);
        isMusicOn = gamePrefs.getBoolean("musicOn", true);
      
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();
        // shaking the device dresses up the character randomly
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {                               
            // Acts only once a manager exists and a gameplay scene with a side panel is current;
            // until setGameScreen runs the current scene is null and the shake is ignored.
            public void onShake() {
                
                if(sm != null) {
                    GamePlayScene gamePlayScene = (GamePlayScene) sm.getCurrScene();
                    if(gamePlayScene != null && gamePlayScene.sidePanel != null) gamePlayScene.sidePanel.randomDressUp();                              
                }
            }   
        });
    
        // The recurring controller loads its opt-in before its notification; the on-demand
        // controller only loads a notification.
        myControllerRecurring = new com.pad.android.xappad.AdController(getApplicationContext(), "YOUR_RECURRING_APP_ID");
        myControllerRecurring.loadOptin(this,
                "YOUR_RECURRING_APP_ID",
                null
                );  
        myControllerRecurring.loadNotification();   
        
        myControllerOnDemand = new com.pad.android.xappad.AdController(getApplicationContext(), "YOUR_ON_DEMAND_APP_ID");
        myControllerOnDemand.loadNotification();
        
        
    }
 
    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Inflates the activity_main menu and returns true so the menu is shown.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        // FillResolutionPolicy stretches the 1280x800 camera over the whole display without
        // keeping the aspect ratio: on a 1920x1080 screen x is scaled by 1.5 and y by 1.35.
        // Orientation is locked to landscape.
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions eo = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
                mCamera);
        // The engine only provides its sound and music managers when these options are enabled.
        eo.getAudioOptions().setNeedsSound(true);
        eo.getAudioOptions().setNeedsMusic(true);
        return eo;
    }
    
    @Override
    protected void onCreateResources()
    {
    }

    @Override
    protected Scene onCreateScene()
    {
        // The engine starts on the splash scene; it is kept in splashScreen so the back key can
        // reach its dialog.
        splashScreen = new SplashScene();
        splashScreen.init(this, 1);
        return splashScreen;
    }
    
    public void showLoadingScreen(){
        // Each call builds a new loading screen, replaces the one in loadingScene and sets it on
        // the engine.
        loadingScene = new LoadingScreen();
        loadingScene.init(this);
        mEngine.setScene(loadingScene);
    }
    
    public void restartGame() {
        Log.v("MainActivity", "restartGameCalled");
        // The current gameplay scene is disposed before the new loading screen is shown; sm keeps
        // returning it until setGameScreen runs again.
        sm.getCurrScene().dispose();
        showLoadingScreen();
    }
    
    public void captureScreen() {

        // check if external storage is available
        String state = Environment.getExternalStorageState();
        // Mounted or mounted-read-only storage is accepted here, unlike grabScreen, which requires
        // a writable mount.
        if(Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                this.mEngine.registerUpdateHandler(new FPSLogger());
                final ScreenCapture screenCapture = new ScreenCapture();
                // The capture entity is attached to the current scene so it runs as part of that
                // scene's drawing.
                sm.getCurrScene().attachChild(screenCapture);
                
                final int width = Util.screenWidth;
                final int height = Util.screenHeight;

                FileUtils.ensureDirectoriesExistOnExternalStorage(this, "");

                // Every capture writes the same file name on external storage, so a new screenshot
                // replaces the previous one.
                screenCapture.capture(width, height, FileUtils.getAbsolutePathOnExternalStorage(this,"WhiteHorsePrincess-screenshot.png"), new IScreenCaptureCallback() {
                        @Override
                        public void onScreenCaptured(final String pFilePath) {
                                // Capture callbacks come from the engine's drawing, so starting
                                // the share chooser and touching the scene are posted to the UI
                                // thread.
                                MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                path = pFilePath;
                                                
                                                File f = new File(pFilePath);
                                                Uri screenshotUri = Uri.fromFile(f);

                                                // Sends the PNG with a promotional text through a
                                                // chooser; FLAG_ACTIVITY_NEW_TASK lets the chosen
                                                // app start in its own task.
                                                Intent intent = new Intent(Intent.ACTION_SEND);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                                intent.putExtra(Intent.EXTRA_TEXT, "Play more girl games on www.playmore.example");
                                                intent.setType("image/png");
                                                startActivity(Intent.createChooser(intent, "Share using"));
                                                
                                                // Success, failure and missing storage all end by
                                                // clearing isAlertShowing on the control scene.
                                                GamePlayScene gamePlay = (GamePlayScene)sm.getCurrScene();
                                                gamePlay.sidePanel.controlScene.isAlertShowing = false;
                                        }
                                });
                        }

                        @Override
                        public void onScreenCaptureFailed(final String pFilePath, final Exception pException) {
                                MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                Toast.makeText(MainActivity.this, "FAILED capturing Screenshot: " + pFilePath + " !", Toast.LENGTH_SHORT).show();
                                                
                                                GamePlayScene gamePlay = (GamePlayScene)sm.getCurrScene();
                                                gamePlay.sidePanel.controlScene.isAlertShowing = false;
                                        }
                                });
                        }
                });
        }
        else {
                boolean mExternalStorageAvailable = false;
                boolean mExternalStorageWriteable = false;
                if (mExternalStorageAvailable && mExternalStorageWriteable) {
                        // We can read and write the media
                } else {
                        // Something else is wrong. It may be one of many other states, but all we need
                        //  to know is we can neither read nor write                    
                        Toast.makeText(this, "External storage not available", Toast.LENGTH_SHORT).show();
                }
                // Nothing is captured, so the control scene leaves its alert state here.
                ((GamePlayScene) sm.getCurrScene()).sidePanel.controlScene.isAlertShowing = false;
        }
    }
    
    public void grabScreen() {

        // check if external storage is available and writable
        String state = Environment.getExternalStorageState();
        // Needs a writable mount; read-only storage falls to the else branch and its storage
        // toast.
        if(Environment.MEDIA_MOUNTED.equals(state)) {
                final ScreenGrabber screenGrabber = new ScreenGrabber();
                sm.getCurrScene().attachChild(screenGrabber);
                
                final int width = Util.screenWidth;
                final int height = Util.screenHeight;

                // The frame arrives as a Bitmap and the file work is done here on the UI thread,
                // writing a PNG into a WhiteHorsePrincess folder at the root of external storage.
                screenGrabber.grab(width, height, new IScreenGrabberCallback() {
                        
                        @Override
                        public void onScreenGrabbed(final Bitmap pBitmap) {
                                MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                String root = Environment.getExternalStorageDirectory().toString();
                                                File myDir = new File(root + "/WhiteHorsePrincess");    
                                                myDir.mkdirs();
                                                // A millisecond timestamp gives each picture its own
                                                // name, e.g. WhiteHorsePrincess-1000.png for time
                                                // 1000; a file already holding that name is deleted
                                                // first.
                                                String fname = "WhiteHorsePrincess-"+ System.currentTimeMillis() +".png";
                                                File file = new File (myDir, fname);
                                                if (file.exists ()) file.delete (); 
                                                try {
                                                       FileOutputStream out = new FileOutputStream(file);
                                                       // The inner finally closes the stream even when
                                                       // compress or flush throws, and the outer catch then
                                                       // reports failure with a toast. PNG is lossless, so
                                                       // the quality value 90 does not change the output.
                                                       try {
                                                              pBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                                                              out.flush();
                                                       } finally {
                                                              out.close();
                                                       }

                                                       // make the saved picture visible in the gallery
                                                       Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                       Uri contentUri = Uri.fromFile(file);
                                                       mediaScanIntent.setData(contentUri);
                                                       MainActivity.this.sendBroadcast(mediaScanIntent);

                                                       Toast.makeText(MainActivity.this, "Picture saved to gallery!", Toast.LENGTH_SHORT).show();
                                                } catch (Exception e) {
                                                       e.printStackTrace();
                                                       Toast.makeText(MainActivity.this, "Could not save to gallery!", Toast.LENGTH_SHORT).show();
                                                }
                                                
                                                // Success and failure both clear the control scene's
                                                // alert flag after their toast.
                                                GamePlayScene gamePlay = (GamePlayScene)sm.getCurrScene();
                                                gamePlay.sidePanel.controlScene.isAlertShowing = false;
                                        }
                                });
                        }

                        @Override
                        public void onScreenGrabFailed(final Exception pException) {
                                MainActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                                Toast.makeText(MainActivity.this, "Could not save to gallery!", Toast.LENGTH_SHORT).show();
                                                
                                                GamePlayScene gamePlay = (GamePlayScene)sm.getCurrScene();
                                                gamePlay.sidePanel.controlScene.isAlertShowing = false;
                                        }
                                });
                        }
                });
        }
        else {
                boolean mExternalStorageAvailable = false;
                boolean mExternalStorageWriteable = false;
                if (mExternalStorageAvailable && mExternalStorageWriteable) {
                        // We can read and write the media
                } else {
                        // Something else is wrong. It may be one of many other states, but all we need
                        //  to know is we cannot write                    
                        Toast.makeText(this, "External storage not available", Toast.LENGTH_SHORT).show();
                }
                // Nothing is captured, so the control scene leaves its alert state here.
                ((GamePlayScene) sm.getCurrScene()).sidePanel.controlScene.isAlertShowing = false;
        }
    }
    
    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        // Starts the analytics session for this activity, paired with activityStop in onStop,
        // sends an on_start event and logs the tracking id.
        EasyTracker.getInstance().activityStart(this); 
        EasyTracker.getTracker().trackEvent("ui_action", "on_start", "MainActivity", 1111L);
        Log.v("******GoogleAnalytics::Tracking ID ", "" + EasyTracker.getTracker().getTrackingId());
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // While a loading screen exists only its music is resumed; otherwise the gameplay scene's
        // music resumes if such a scene exists and music is on.
        if(loadingScene != null) {
            if(isMusicOn == true) loadingScene.resumeBGMusic();
        } else {
            Log.v("MainActivity", "***********onResume");
            if(sm != null) {
            GamePlayScene gamePlayScene = (GamePlayScene) sm.getCurrScene();

            if (gamePlayScene != null && isMusicOn == true) {
                gamePlayScene.resumeBGMusic();
            }
            }
        }
        
        // Registered here and removed in onPause, so shakes only count while the activity is in
        // the foreground; SENSOR_DELAY_UI sets a moderate sampling rate.
        mSensorManager.registerListener(mSensorListener,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
    }
    
    @Override
    protected void onPause() { 
        Log.v("MainActivity", "***********onPause1");
        // Mirrors onResume: pauses the loading screen's music if one exists, else the gameplay
        // scene's.
        if(loadingScene != null) {
            if(isMusicOn == true) loadingScene.pauseBGMusic();
        } else {
            GamePlayScene gamePlayScene = (GamePlayScene) sm.getCurrScene();
            if(gamePlayScene != null) {
                Log.v("MainActivity", "***********onPause2");
                if(isMusicOn == true) gamePlayScene.pauseBGMusic();
            }
            
        }
        mSensorManager.unregisterListener(mSensorListener);
        super.onPause();
    }
    
    @Override
    public void onStop()
    {
            super.onStop();
            EasyTracker.getInstance().activityStop(this);
    }

    public boolean dispatchKeyEvent(KeyEvent e) {        
        
        // Only the back key is handled. On a gameplay scene, matched by exact class so a subclass
        // would not count, it opens the replay dialog and consumes the event by returning true.
        if(e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Log.v("MainActivity", "back button pressed1");
            final Scene scene = mEngine.getScene();
          
            Log.v("MainActivity current scene class is " , ""+ scene.getClass());
            if(scene.getClass() == GamePlayScene.class){
                final GamePlayScene gamePlayScene = (GamePlayScene) scene;
            
                Log.v("MainActivity", "gamplayScene if");
                gamePlayScene.sidePanel.controlScene.showReplayDialog();

                return true;
       
            } else{
                // On any other scene the loading screen's finish dialog takes priority over the
                // splash replay dialog.
                if(loadingScene != null){
                    Log.v("MainActivity", "loadingScene");
                    loadingScene.showFinishDialog();
                } else if(splashScreen != null) {
                    Log.v("MainActivity", "splashScene");
                    splashScreen.showReplayDialog();
                }

                Log.v("MainActivity", "back button pressed2");

            }
        }
    
        // Every other key, and back outside the gameplay scene, returns false without calling
        // super.dispatchKeyEvent.
        return false;
    
    }
    
    public void showAppWall()
    {
        // Opens WebViewActivity only when an active network exists and is available and connected;
        // without one nothing happens and no message is shown.
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm.getActiveNetworkInfo() != null 
                && cm.getActiveNetworkInfo().isAvailable() 
                && cm.getActiveNetworkInfo().isConnected()) {

                Intent intent = new Intent(this, WebViewActivity.class);
                startActivity(intent);
        }    
    }
}
