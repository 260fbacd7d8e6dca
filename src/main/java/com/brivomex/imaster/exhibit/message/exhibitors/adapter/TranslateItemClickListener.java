/*
 * Handles a tap on the translate menu: it dismisses the adapter's shared popup, requests a
 * translation of the captured text, and writes the source and translated strings, joined by a line
 * break, back into the long-pressed view. One instance is created per popup opening and holds the
 * text, target view and item position from that moment. A failed request, or a response missing
 * either part, only shows a toast.
 */
package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.translate.EFCommentWidgetRootView;
import com.brivomex.imaster.exhibit.model.request.ApiException;
import com.brivomex.imaster.exhibit.model.request.ApiSubscriber;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.TranslateRequest;
import com.google.gson.internal.LinkedTreeMap;

/**
 * 点击翻译菜单项的监听器
 */
class TranslateItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * Captured when the popup opens; the response is written to this view object even if the list
     * has scrolled since.
     */
    final String text;
    final View view;
    final ExhibitorsCircleAdapter adapter;
    final int position;

    TranslateItemClickListener(ExhibitorsCircleAdapter adapter, String txt, View view,int position){
        this.adapter = adapter;
        this.text = txt;
        this.view = view;
        this.position = position;
    }

    /**
     * 点击翻译，调用翻译的方法
     * @param parent 菜单列表
     * @param itemView 被点击的菜单项
     * @param index 点击的翻译菜单项的位置
     * @param id 菜单项id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        //选择语言列表 点击某一项的回调
        if (adapter.popupWindow !=null) adapter.popupWindow.dismiss();
        //开始翻译
        new BaseNewRequest<>(TranslateRequest.create(text)).get(new ApiSubscriber<Object>(Object.class){
            @Override
            public void onSuccess(Object translateResultObject) {
                LogUtils.log(translateResultObject + "");
                String[] srcAndTgtArr = new String[2];
                // Gson turns an untyped JSON object into a LinkedTreeMap, so only that shape is
                // read, using the keys src and tgt; any other shape leaves both entries null.
                if (translateResultObject instanceof LinkedTreeMap){
                    LinkedTreeMap<String,String> translateResultMap = (LinkedTreeMap)translateResultObject;
                    srcAndTgtArr[0] = translateResultMap.get("src");
                    srcAndTgtArr[1] = translateResultMap.get("tgt");
                }
                // Both parts are required, so a response carrying only one of them counts as a
                // failure.
                if (srcAndTgtArr[0] == null || srcAndTgtArr[1] == null){
                    ToastUtils.show(R.string.toast_translate_failed);
                    return;
                }
                // Only TextView and EFCommentWidgetRootView targets are updated. For example, src
                // "Hallo" and tgt "Hello" become "Hallo\r\nHello".
                if (view instanceof TextView){
                    ((TextView) view).setText(srcAndTgtArr[0] + "\r\n" + srcAndTgtArr[1]);
                }else if (view instanceof EFCommentWidgetRootView){
                    ((EFCommentWidgetRootView) view).setTranslatedText(srcAndTgtArr[0] + "\r\n" + srcAndTgtArr[1]);
                }
            }

            @Override
            public void onFailed(ApiException errorResult) {
                ToastUtils.show(R.string.toast_translate_failed);
            }
        });
    }
}
