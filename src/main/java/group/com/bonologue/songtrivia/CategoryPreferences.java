/*
 * Keeps downloaded category data (HomeData) in the PreferencesBase store next to an integer
 * version, writing it only when a newer version arrives, and caches the last loaded copy in
 * memory; a successful save clears that cache so getCategories reads the stored object again.
 */
package group.com.bonologue.songtrivia;

import android.content.Context;
import android.util.Log;

import app.music.HomeData;

import com.utility.core.PreferencesBase;

public class CategoryPreferences extends PreferencesBase
{
	private static final String TAG = "CategoryPreferences";
	HomeData categoriesCache = null;

	public CategoryPreferences( Context context, Class clazz )
	{
		super( context, clazz );
	}

	public final boolean saveCategories( HomeData data )
	{
		try
		{
			// The stored version defaults to -1, so the first save with version 0 or higher is
			// accepted; a non-numeric dataVersion throws, is logged, and returns false.
			int savedVersion = getInt( "categories-version", -1 );
			int newVersion = Integer.parseInt( data.dataVersion );
			if ( newVersion > savedVersion )
			{
				putObject( "categories", data );
				putInt( "categories-version", newVersion );
				categoriesCache = null;
				return true;
			}
			return false;
		}
		catch ( Exception e )
		{
			Log.e( TAG, "error saving categories", e );
			e.printStackTrace();
		}
		return false;
	}

	public final HomeData getCategories()
	{
		if ( categoriesCache == null )
		{
			categoriesCache = getObject( "categories", HomeData.class );
		}
		return categoriesCache;
	}
}
