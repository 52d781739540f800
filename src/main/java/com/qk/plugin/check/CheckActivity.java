package com.qk.plugin.check;

import com.qk.plugin.js.shell.ALiPayActivity;

/**
 * The H5 pay page that PayCheckPlugin opens on the url of the check's answer.
 */
public class CheckActivity extends ALiPayActivity {
}
