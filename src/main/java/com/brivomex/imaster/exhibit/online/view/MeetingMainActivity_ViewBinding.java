/*
 * Connects MeetingMainActivity's view fields to the views of a layout, sends clicks from seven of
 * those views to the activity's functionOnclick, and undoes all of it on unbind. The constructor
 * finds each view by id under the source view, casts it to the field's type and stores it on the
 * target. For the seven clickable views it also keeps its own reference, so unbind can detach
 * their listeners later. Two strings from the source's resources are copied onto the target.
 * unbind must follow the constructor and may run only once, because a second call finds target
 * already cleared and throws.
 */
package com.brivomex.imaster.exhibit.online.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.widget.IconFontTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MeetingMainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind sets it back to null, which is the
     * only record that bindings are gone.
     */
    private MeetingMainActivity target;

    /**
     * Private copies of the clickable views, held apart from the target's fields, so unbind can
     * still remove their listeners after it has nulled those fields.
     */
    private View viewIconVoice;

    private View viewTopVideo;

    private View viewTvExit;

    private View viewBottomVoice;

    private View viewBottomVideo;

    private View viewBottomMember;

    private View viewBottomMore;

    @UiThread
    public MeetingMainActivity_ViewBinding(final MeetingMainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // message quotes the field name. A layout that drops one of these ids therefore fails
        // here, at bind time, not later on first use.
        target.autoLinearLayout = Utils.findRequiredViewAsType(source, R.id.auto_rl, "field 'autoLinearLayout'", AutoRelativeLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListRv'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are fetched untyped first, so one View can be cast into the field and
        // also given a listener. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.img_headset, "field 'iconVoice' and method 'functionOnclick'");
        target.iconVoice = Utils.castView(view, R.id.img_headset, "field 'iconVoice'", IconFontTextView.class);
        viewIconVoice = view;
        // DebouncingOnClickListener filters repeated rapid clicks before calling doClick. All
        // seven listeners pass the tapped view itself, so functionOnclick must tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_camera_switch, "field 'topVideo' and method 'functionOnclick'");
        target.topVideo = Utils.castView(view, R.id.img_camera_switch, "field 'topVideo'", IconFontTextView.class);
        viewTopVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'functionOnclick'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        viewTvExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_voice, "field 'bottomVoice' and method 'functionOnclick'");
        target.bottomVoice = Utils.castView(view, R.id.bottom_voice, "field 'bottomVoice'", IconFontTextView.class);
        viewBottomVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_video, "field 'bottomVideo' and method 'functionOnclick'");
        target.bottomVideo = Utils.castView(view, R.id.bottom_video, "field 'bottomVideo'", IconFontTextView.class);
        viewBottomVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_member, "field 'bottomMember' and method 'functionOnclick'");
        target.bottomMember = Utils.castView(view, R.id.bottom_member, "field 'bottomMember'", IconFontTextView.class);
        viewBottomMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_more, "field 'bottomMore' and method 'functionOnclick'");
        target.bottomMore = Utils.castView(view, R.id.bottom_more, "field 'bottomMore'", IconFontTextView.class);
        viewBottomMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.functionOnclick(v);
            }
        });
        // Strings are read from the source view's context as it is at bind time. They are copied
        // once and do not change when the configuration changes later.
        Resources resources = source.getContext().getResources();
        target.mTipCreateQRCodeFail = resources.getString(R.string.qr_code_tip_create_qr);
        target.qrCodeSave = resources.getString(R.string.qr_code_save);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingMainActivity target = this.target;
        // target is read into a local and nulled before any cleanup, so a repeated unbind stops
        // here and the loop of nulling below runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoLinearLayout = null;
        target.mListRv = null;
        target.tvTitle = null;
        target.iconVoice = null;
        target.topVideo = null;
        target.mContainerFl = null;
        target.tvExit = null;
        target.bottomVoice = null;
        target.bottomVideo = null;
        target.bottomMember = null;
        target.bottomMore = null;

        // Listeners are removed through the private references because the target's fields were
        // nulled above. This also lets go of the anonymous listeners, which each hold target.
        viewIconVoice.setOnClickListener(null);
        viewIconVoice = null;
        viewTopVideo.setOnClickListener(null);
        viewTopVideo = null;
        viewTvExit.setOnClickListener(null);
        viewTvExit = null;
        viewBottomVoice.setOnClickListener(null);
        viewBottomVoice = null;
        viewBottomVideo.setOnClickListener(null);
        viewBottomVideo = null;
        viewBottomMember.setOnClickListener(null);
        viewBottomMember = null;
        viewBottomMore.setOnClickListener(null);
        viewBottomMore = null;
    }
}
