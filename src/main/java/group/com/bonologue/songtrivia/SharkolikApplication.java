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
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder;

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
		Builder settingsBuilder = new Builder();
		settingsBuilder.developerModeEnabled = false;
		FirebaseRemoteConfigSettings debugSettings = settingsBuilder.build();
		// The old flag is read and replaced while holding the write lock of infoLock, and persistSettings() runs only
		// when the value actually changes.
		firebaseRemoteConfig.infoLock.writeLock().lock();
		try {
			boolean wasDeveloperMode = firebaseRemoteConfig.info.developerModeEnabled;
			boolean developerMode = debugSettings.developerModeEnabled;
			firebaseRemoteConfig.info.developerModeEnabled = developerMode;
			if (wasDeveloperMode != developerMode) {
				firebaseRemoteConfig.persistSettings();
			}
		} finally {
			firebaseRemoteConfig.infoLock.writeLock().unlock();
		}
		firebaseRemoteConfig.setDefaults();

		//Fetch the remote values and activate them once the fetch succeeded
		firebaseRemoteConfig.fetch().addOnCompleteListener(AsyncTask.THREAD_POOL_EXECUTOR, new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				// Runs on AsyncTask.THREAD_POOL_EXECUTOR, not on the main thread.
				if (task.isSuccessful()) {
					FirebaseRemoteConfig.getInstance().activateFetched();
				}
			}
		});
	}
}
