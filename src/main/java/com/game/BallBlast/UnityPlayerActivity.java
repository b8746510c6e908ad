package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamers.hsdgl.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents
{
    public UnityPlayer mUnityPlayer;


    private long exitTime = 0;

	private boolean doubleClickExit(Activity activity) {
		if (SystemClock.elapsedRealtime() - exitTime > 2000) {
			exitTime = SystemClock.elapsedRealtime();
			return false;
		} else {
			return true;
		}
	}

    public void AD_QuitGame() {
    	try {
    		runOnUiThread(new Runnable() {

					@Override
					public void run() {
						 if (shouldExitOnDoubleClick(UnityPlayerActivity.this, UnityPlayerActivity.this)) {
			    	            UnityPlayerActivity.this.finish();
			    	        } else {
			    	            Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
			    	        }
					}
				});

		} catch (Throwable e) {
    			
    	}
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent)
    {
        if (keyEvent.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(keyEvent);

        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() != KeyEvent.ACTION_UP) {
            AD_QuitGame();
            return false;
        }

        return super.dispatchKeyEvent(keyEvent);
    }

    public void onBackPressed()
    {
        AD_QuitGame();
    }

    public void onConfigurationChanged(Configuration revisedConfig)
    {
        super.onConfigurationChanged(revisedConfig);
        mUnityPlayer.configurationChanged(revisedConfig);
    }

    public void onCreate(Bundle bundle)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
        getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();


        SplashScreen.attach(this).setSplashListener(this);

        // Look up the player's start/stop methods by name so they can be invoked reflectively
        for (Method declaredMethod : UnityPlayer.class.getDeclaredMethods()) {
            if (!declaredMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) && !declaredMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                if (declaredMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})) || declaredMethod.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                    stopMethod = declaredMethod;
                }
            } else {
                startMethod = declaredMethod;
            }
            if (startMethod != null && stopMethod != null) {
                break;
            }
        }
    }
    private Method startMethod;
    private Method stopMethod;
    public void onDestroy()
    {
        BackgroundMusic.getInstance(this).end();
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return super.onKeyDown(keyCode, keyEvent);
        else
            return mUnityPlayer.injectEvent(keyEvent);
    }

    public boolean onKeyUp(int keyCode, KeyEvent keyEvent)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return super.onKeyUp(keyCode, keyEvent);
        else
            return mUnityPlayer.injectEvent(keyEvent);
    }

    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onNewIntent(Intent newIn)
    {
        setIntent(newIn);
    }

    public void onPause()
    {
        BackgroundMusic.getInstance(this).pauseBackgroundMusic();
        mUnityPlayer.pause();
        super.onPause();
    }

    public void onResume()
    {
        BackgroundMusic.getInstance(this).resumeBackgroundMusic();
        mUnityPlayer.resume();
        super.onResume();
    }

    public void onSplashHide()
    {

        BackgroundMusic.getInstance(this).play();
    }

    public void onStart()
    {
        if (startMethod != null) {
            try {
                startMethod.invoke(mUnityPlayer);
            } catch (Throwable e) {
        }
        } else {
            mUnityPlayer.resume();
        }
        super.onStart();

    }

    public void onStop()
    {
        if (stopMethod != null) {
    		try {
        		stopMethod.invoke(mUnityPlayer);
    		} catch (Throwable e) {
    			
    		}
    	} else
	        mUnityPlayer.pause();
	   
        super.onStop();
    }

    public boolean onTouchEvent(MotionEvent e)
    {
        return mUnityPlayer.injectEvent(e);
    }

    public void onTrimMemory(int trimLevel)
    {
        super.onTrimMemory(trimLevel);
        if (trimLevel == TRIM_MEMORY_RUNNING_CRITICAL)
        	mUnityPlayer.lowMemory();
    }

    public void onUnityPlayerQuitted()
    {
    	
    }

    public void onUnityPlayerUnloaded()
    {

    	moveTaskToBack(true);
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public void startActivity(Intent intent)
    {
        if(intent.getAction()!=null){
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }else{
            StringFog.decrypt(new byte[]{}, new byte[]{});
            StringFog.decrypt(new byte[]{}, new byte[]{});
        }

      super.startActivity(intent);
    }

    public static boolean shouldExitOnDoubleClick(UnityPlayerActivity unityActivity, Activity activity) {
        return unityActivity.doubleClickExit(activity);
    }

    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }
}
