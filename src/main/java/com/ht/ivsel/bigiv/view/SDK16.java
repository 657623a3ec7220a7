/*
 * Static helper that calls View.postOnAnimation for the given view and runnable.
 */
package com.ht.ivsel.bigiv.view;

import android.view.View;

public class SDK16 {
    public static void postOnAnimation(View view, Runnable run) {
        view.postOnAnimation(run);
    }
}
