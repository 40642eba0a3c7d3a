/*
 * Activity subclass whose onCreate only calls the superclass, adding no behaviour.
 */
package com.zy.jianshengdaquan.base;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
