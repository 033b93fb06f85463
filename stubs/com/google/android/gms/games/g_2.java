/*
 * Stands for Play Games' GamesOptions: the games api's options; the stand-in needs none.
 */
package com.google.android.gms.games;

public final class g_2 {
}
