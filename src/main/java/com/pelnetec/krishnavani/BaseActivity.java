package com.pelnetec.krishnavani;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity that the app's text screen builds on.
 */
public class BaseActivity extends AppCompatActivity {
}
