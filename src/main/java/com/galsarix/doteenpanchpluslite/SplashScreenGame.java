/*
 * Shows the splash layout, posts screen-size setup after 100 ms, and opens the home screen 2.5
 * seconds later once storage write permission is held. Without the permission it shows a dialog
 * whose OK button runs PermissionCallback. A grant arriving through onRequestPermissionsResult for
 * code 2500 posts the same delayed home launch, and a denial shows a toast and finishes.
 */
package com.galsarix.doteenpanchpluslite;

import app.common.BaseActivity;
import app.common.ScreenSizeInitializer;
import app.game.HomeScreenLauncher;
import app.game.PermissionCallback;
import dialog.AlertBuilder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.Toast;

public class SplashScreenGame extends BaseActivity
{
	private static final String TAG = SplashScreenGame.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash_screen_game);


		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.MainLayout);
		Handler handler = new Handler();
		handler.postDelayed(new ScreenSizeInitializer(this, mainLayout), 100);

		if (!hasStoragePermission())
		{
			AlertBuilder alertBuilder = new AlertBuilder(this, -1,
					"Permission Requirement",
					"We are going to save your statistics into file so storage write and read " +
							"permission is required. Give storage permission to start the game.");
			alertBuilder.addConfirmButton("OK", new PermissionCallback(this));
			alertBuilder.show();
		}
		else
		{
			handler = new Handler();
			handler.postDelayed(new HomeScreenLauncher(this), 2500);
		}
	}


	/**
	 * Below API 23 there are no runtime permissions, so the install-time grant is enough and true
	 * is returned.
	 */
	@SuppressLint("ObsoleteSdkInt")
	public boolean hasStoragePermission()
	{
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (checkSelfPermission(
				Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
			return true;
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
			int[] grantResults)
	{
		// 2500 is the storage permission request code
		if (requestCode == 2500)
		{
			// An empty result array, as when the request is interrupted, is treated like a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				Handler handler = new Handler();
				handler.postDelayed(new HomeScreenLauncher(this), 2500);
			}
			else
			{
				Toast.makeText(this, "Permission to write storage is not granted " + "",
						Toast.LENGTH_SHORT).show();
				// Closing the splash without launching home leaves the game unstarted until it is
				// opened again.
				finish();
			}
		}
	}

}
