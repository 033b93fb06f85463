/*
 * Holds one shared home configuration and turns each of its categories into a playable genre
 * tagged with the data version. The single instance is created either by init with a given config
 * or, on the first getInstance, from the categories stored in preferences. Once it exists, later
 * init calls change nothing.
 */
package app.audio;

import app.music.Category;
import app.music.PlayableGenre;
import app.music.HomeData;

import group.com.bonologue.songtrivia.CategoryPreferences;

import java.util.ArrayList;
import java.util.List;

public final class ConfigManager {
	private static ConfigManager instance;

	private int versionId;
	public HomeData config;

	public List<PlayableGenre> genres = new ArrayList<>();

	public static synchronized void init(HomeData config) {
		if (ConfigManager.instance == null) {
			ConfigManager.instance = new ConfigManager(config);
		}
	}

	public static synchronized ConfigManager getInstance() {
		if (ConfigManager.instance == null) {
			CategoryPreferences store = CategoryPreferences.getInstance(CategoryPreferences.class);
			ConfigManager.instance = new ConfigManager(store.getCategories());
		}

		return ConfigManager.instance;
	}

	private ConfigManager(HomeData config) {
		// A null config leaves genres empty and versionId 0.
		if (config != null) {
			// dataVersion must parse as an integer, or the constructor throws
			// NumberFormatException and no instance is stored.
			this.versionId = Integer.parseInt(config.dataVersion);
			this.config = config;
			for (Category category : this.config.categories) {
				PlayableGenre genre = new PlayableGenre(category, String.valueOf(this.versionId));
				genres.add(genre);
			}
		}
	}
}
