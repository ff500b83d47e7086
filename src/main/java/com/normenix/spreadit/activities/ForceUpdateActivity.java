package com.normenix.spreadit.activities;

import app.ui.BaseActivity;

/**
 * Opened when the server requires a newer version of the app, after all work was cancelled.
 */
public class ForceUpdateActivity extends BaseActivity {
}
