/*
 * A plain Activity subclass that adds no behaviour of its own.
 */
package com.android.mi;

import android.app.Activity;

public class MiActivity extends Activity {
}
