package com.tencent.tmgp.xxmxj.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

/**
 * Inherits all behavior from BaseWXEntryActivity, adding nothing, under this wxapi package.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
