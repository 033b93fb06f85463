package group.com.bonologue.songtrivia;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import base.BaseApplication;
import core.AppCore;
import app.data.AppConstants;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.b_2;
import com.google.firebase.remoteconfig.c_2;

import io.fabric.sdk.android.Fabric;

public class SharkolikApplication extends BaseApplication {

	public static SharkolikApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();

		// Touch the singleton so that it is initialized early
		AppCore appCore = AppCore.INSTANCE;
		Fabric.with(this, new Crashlytics());

		// Set here in onCreate because GameConstants.nextTrivia reads it to load resources.
		instance = this;
		AppConstants.ensurePostersDir();

		// init must run before any getInstance call, and BitmapLoader and GameConstants both rely
		// on getInstance.
		CategoryPreferences.init(this, CategoryPreferences.class);
		CategoryPreferences.getInstance(CategoryPreferences.class);
		
		IntentFilter filter = new IntentFilter("com.airbnb.deeplinkdispatch.DEEPLINK_ACTION");
		LocalBroadcastManager.getInstance(this).registerReceiver(new DeepLinkReceiver(this), filter);

		FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		// Developer mode stays off; the settings are applied under the config lock
		c_2 settingsBuilder = new c_2();
		settingsBuilder.a = false;
		b_2 debugSettings = new b_2(settingsBuilder, (byte) 0);
		// The old flag is read and replaced while holding the write lock of d, and d() runs only
		// when the value actually changes.
		firebaseRemoteConfig.d.writeLock().lock();
		try {
			boolean wasDeveloperMode = firebaseRemoteConfig.c.d;
			boolean developerMode = debugSettings.a;
			firebaseRemoteConfig.c.d = developerMode;
			if (wasDeveloperMode != developerMode) {
				firebaseRemoteConfig.d();
			}
		} finally {
			firebaseRemoteConfig.d.writeLock().unlock();
		}
		firebaseRemoteConfig.c();

		//Fetch the remote values and activate them once the fetch succeeded
		firebaseRemoteConfig.e().addOnCompleteListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				// Runs on AsyncTask.THREAD_POOL_EXECUTOR, not on the main thread.
				if (task.a()) {
					FirebaseRemoteConfig.getInstance().b();
				}
			}
		});
	}
}
