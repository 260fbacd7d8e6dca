/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the chat screens. */
public class EaseBaseActivity extends AppCompatActivity {
}
