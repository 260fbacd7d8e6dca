/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Builds an OptionsPickerView. */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.Config config = new BasePickerView.Config();
    private int selectOption1;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public OptionsPickerBuilder a(String title) {
        config.title = title != null ? title : "";
        return this;
    }

    /** setContentTextSize (sp) */
    public OptionsPickerBuilder d(int size) {
        config.contentTextSize = size;
        return this;
    }

    /** setDividerColor */
    public OptionsPickerBuilder e(int color) {
        config.dividerColor = color;
        return this;
    }

    /** setSelectOptions: the first wheel's initial index. */
    public OptionsPickerBuilder f(int option1) {
        selectOption1 = option1;
        return this;
    }

    /** setBgColor */
    public OptionsPickerBuilder b(int color) {
        config.bgColor = color;
        return this;
    }

    /** setTitleBgColor */
    public OptionsPickerBuilder i(int color) {
        config.titleBgColor = color;
        return this;
    }

    /** setTitleColor */
    public OptionsPickerBuilder j(int color) {
        config.titleColor = color;
        return this;
    }

    /** setTextColorCenter */
    public OptionsPickerBuilder h(int color) {
        config.centerTextColor = color;
        return this;
    }

    /** setSubmitColor */
    public OptionsPickerBuilder g(int color) {
        config.submitColor = color;
        return this;
    }

    /** setCancelColor */
    public OptionsPickerBuilder c(int color) {
        config.cancelColor = color;
        return this;
    }

    /** isRestoreItem */
    public OptionsPickerBuilder b(boolean restoreItem) {
        config.restoreItem = restoreItem;
        return this;
    }

    /** isCenterLabel */
    public OptionsPickerBuilder a(boolean centerLabel) {
        config.centerLabel = centerLabel;
        return this;
    }

    /** setOutSideColor: the dim colour around the picker. */
    public OptionsPickerBuilder a(int color) {
        config.outSideColor = color;
        return this;
    }

    /** setDecorView: the view group the picker is shown in. */
    public OptionsPickerBuilder a(ViewGroup decorView) {
        return setDecorView(decorView);
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        config.decorView = decorView;
        return this;
    }

    /** build */
    public <T> OptionsPickerView<T> a() {
        return build();
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, config, listener, selectOption1);
    }
}
