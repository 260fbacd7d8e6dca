/* Stand-in for hyphenate EaseUI 3.x (a source module, never published to a registry): only the members this app calls. */
package com.hyphenate.easeui.ui;

import androidx.fragment.app.Fragment;

/** Base of the chat fragments. */
public abstract class EaseBaseFragment extends Fragment {
}
