package com.zenvivel.dtclock.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Thin base of MainActivity and SplashActivity: a FragmentActivity with no analytics of its own
 * (MainActivity reports resume/pause itself).
 */
public class BasAct extends FragmentActivity {
}
