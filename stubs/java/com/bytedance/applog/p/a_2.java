/* Stand-in for ByteDance AppLog (RangersAppLog, not served by any registry): only the members this app calls.
 * Names are the ones the app's (decompiled) callers use: p.a_2 = the auto-track Tracker whose calls the
 * AppLog build plugin injected into click listeners, dialogs, radio groups, lists, touch dispatch and
 * WebViewClients. */
package com.bytedance.applog.p;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns UI callbacks into locally recorded analytics events (see com.bytedance.applog.a_2). */
public final class a_2 {

    private a_2() {
    }

    public static void onClick(View view) {
        if (view == null) {
            return;
        }
        JSONObject params = describe(view);
        com.bytedance.applog.a_2.a("$bav2b_click", params);
    }

    /** DialogInterface.OnClickListener.onClick */
    public static void a(DialogInterface dialog, int which) {
        JSONObject params = new JSONObject();
        put(params, "element_type", dialog != null ? dialog.getClass().getSimpleName() : "Dialog");
        put(params, "which", which);
        com.bytedance.applog.a_2.a("$bav2b_click", params);
    }

    /** RadioGroup.OnCheckedChangeListener.onCheckedChanged */
    public static void a(RadioGroup group, int checkedId) {
        JSONObject params = describe(group);
        put(params, "checked_id", idName(group, checkedId));
        com.bytedance.applog.a_2.a("$bav2b_click", params);
    }

    /** CompoundButton.OnCheckedChangeListener.onCheckedChanged */
    public static void a(CompoundButton button, boolean isChecked) {
        JSONObject params = describe(button);
        put(params, "checked", isChecked);
        com.bytedance.applog.a_2.a("$bav2b_click", params);
    }

    /** AdapterView.OnItemClickListener.onItemClick */
    public static void a(AdapterView<?> parent, View view, int position, long id) {
        JSONObject params = describe(view != null ? view : parent);
        put(params, "position", position);
        put(params, "item_id", id);
        com.bytedance.applog.a_2.a("$bav2b_click", params);
    }

    /** Activity.dispatchTouchEvent: only the start of a gesture is counted. */
    public static void a(MotionEvent event) {
        if (event == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return;
        }
        JSONObject params = new JSONObject();
        put(params, "x", event.getRawX());
        put(params, "y", event.getRawY());
        com.bytedance.applog.a_2.a("$bav2b_touch", params);
    }

    /** WebViewClient.onPageFinished */
    public static void a(WebViewClient client, WebView view, String url) {
        JSONObject params = new JSONObject();
        put(params, "url", url);
        put(params, "state", "finished");
        com.bytedance.applog.a_2.a("$bav2b_page", params);
    }

    /** WebViewClient.onPageStarted */
    public static void a(WebViewClient client, WebView view, String url, Bitmap favicon) {
        JSONObject params = new JSONObject();
        put(params, "url", url);
        put(params, "state", "started");
        com.bytedance.applog.a_2.a("$bav2b_page", params);
    }

    private static JSONObject describe(View view) {
        JSONObject params = new JSONObject();
        if (view == null) {
            return params;
        }
        put(params, "element_type", view.getClass().getSimpleName());
        put(params, "element_id", idName(view, view.getId()));
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                put(params, "element_content", text.toString());
            }
        }
        if (view.getContext() != null) {
            put(params, "page", view.getContext().getClass().getName());
        }
        return params;
    }

    private static String idName(View view, int id) {
        if (id == View.NO_ID || view == null) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException ignored) {
            // keys are constant and values plain, so this does not happen
        }
    }
}
