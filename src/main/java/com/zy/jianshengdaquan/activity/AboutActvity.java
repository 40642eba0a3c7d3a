/*
 * An activity that adds nothing to BaseActivity.
 */
package com.zy.jianshengdaquan.activity;

import com.zy.jianshengdaquan.base.BaseActivity;

public class AboutActvity extends BaseActivity {
}
