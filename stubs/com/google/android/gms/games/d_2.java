/*
 * Stands for Play Games' Games: b is SCOPE_GAMES, d is API, k is Achievements, whose a(client) is
 * getAchievementsIntent.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.a_2;

public final class d_2 {
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
    public static final a_2 d = new a_2(b);
    public static final Achievements k = new Achievements();

    public static final class Achievements {
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }
}
