/*
 * Shows a list of home functions, passed in as JSON, in a four-column grid and opens a tapped one
 * through IntentUtils. Ticket buying gets the visitor's parameters appended to its address, for
 * that launch only. The activity also acts as a ManualView: errors become toasts, and a fetched
 * manual is opened as a class-type function.
 */
package com.brivomex.imaster.exhibit.index.func;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.UrlBuilder;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.index.adapter.FuncAdapter;
import com.brivomex.imaster.exhibit.mine.manual.ManualView;
import com.brivomex.imaster.exhibit.model.FuncEntity;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.utils.IntentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every home function (the home grid's "more" cell), opened as on the home page.
 */
public class FuncAllShownActivity extends EFBaseActivity implements ManualView {

    private static final String EXTRA_FUNCS = "funcs";

    /**
     * The list travels in the intent as a JSON string, and onCreate turns it back into
     * MainIndexFunc objects.
     */
    public static void start(Context context, List<MainIndexFunc> funcs) {
        Intent intent = new Intent(context, FuncAllShownActivity.class);
        intent.putExtra(EXTRA_FUNCS, JsonUtils.toJson(funcs));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_func_all_shown);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.func_all_title), true)
                .setNavigationOnClickListener(v -> finish());

        List<MainIndexFunc> funcs = JsonUtils.fromJsonList(getIntent().getStringExtra(EXTRA_FUNCS), MainIndexFunc.class);
        RecyclerView list = findViewById(R.id.rv_func_all);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        FuncAdapter adapter = new FuncAdapter(this, funcs);
        list.setAdapter(adapter);
        // The clicked item is taken from the adapter's data at the tapped position and cast to
        // MainIndexFunc.
        adapter.setOnFuncClickListener((position, holder) -> open((MainIndexFunc) adapter.getData().get(position)));
    }

    private void open(MainIndexFunc func) {
        // A function with neither a target class nor a URL type has nothing to open, so the tap is
        // ignored.
        if (func == null || (func.getInClass() == null && func.getUrlType() == null)) {
            return;
        }
        // Ticket buying carries the visitor's exhibition, id and token, as on the home page.
        if (TextUtils.equals(func.getInClass(), "ticketBuy")) {
            UserInfoNew user = UserOptHelper.getInstance().getUserInfo();
            Map<String, String> params = new HashMap<>();
            // getUserInfo must return a user here, because its fields are read without a null
            // check.
            params.put("exhibitionId", user.getExhibitionId());
            params.put("visitorId", user.getVisitorId());
            params.put("token", SharePreferHelper.getToken());
            String url = func.getUrl();
            // An empty function URL falls back to API.PAGE_TAG_BUY_TICKET before the parameters
            // are appended.
            func.setUrl(UrlBuilder.appendParams(TextUtils.isEmpty(url) ? API.PAGE_TAG_BUY_TICKET : url, params));
            IntentUtils.openFunc(this, func);
            // The original URL is put back right after the launch. The shared MainIndexFunc keeps
            // its plain address, so a second tap does not append the parameters again.
            func.setUrl(url);
            return;
        }
        IntentUtils.openFunc(this, func);
    }

    @Override
    public void showError(String errMsg) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(errMsg)) {
            showToast(errMsg);
        }
    }

    /**
     * The manual was not cached when it was tapped: now fetched (and cached by the presenter), it
     * opens as IntentUtils opens a cached one.
     */
    @Override
    public void showManual(SourceObtainManualResponse response) {
        // The response content is not read; a new function carrying only the manual class and the
        // class type is passed to IntentUtils.
        MainIndexFunc manual = new MainIndexFunc();
        manual.setInClass(FuncEntity.CLASS_EXHIBITOR_MANUAL);
        manual.setUrlType(FuncEntity.TYPE_CLASS);
        IntentUtils.openFunc(this, manual);
    }
}
