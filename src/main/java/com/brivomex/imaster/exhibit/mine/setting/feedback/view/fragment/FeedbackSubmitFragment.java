/*
 * Lets the user write and submit feedback text while a counter shows how many of 500 characters
 * are left. A TextWatcher updates the counter as the user types. The submit click checks for a
 * fast repeat and for empty text, passes the text to the presenter and shows the loading state. On
 * success the presenter's callback clears the field and sends the com.feedback.submit broadcast
 * that makes the history list reload, and on error it shows the message; both hide the loading
 * state.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.account.AccountCancelPresenter;
import com.brivomex.imaster.exhibit.account.AccountCancelView;
import com.brivomex.imaster.exhibit.account.binding.AccountCancelPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.liu.languagelib.LanguageUtils;

@SuppressLint("NonConstantResourceId")
public class FeedbackSubmitFragment extends BaseFragment2 implements AccountCancelView {
    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_feedback_tips)
    TextView mTextTips;
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView evFeedbackStateView;
    @BindString(com.lzy.imagepicker.R.string.base_toast_input_content)
    String mTipContentEmpty;
    @BindString(R.string.feedback_tip_content)
    String mContentTips;
    @BindString(R.string.feedback_tip_submit_success)
    String mHandleSuccess;
    /**
     * A red foreground span created in initView and applied only in right-to-left layouts.
     */
    private ForegroundColorSpan highlightSpan;
    private Unbinder unbinder;
    private AccountCancelPresenter presenter;
    @Override
    public void initData() {

    }

    /**
     * Formats mContentTips with count. In RTL layouts it highlights the countStr.length()
     * characters that end one before the last character: for count 500 and a 20-character result,
     * the span covers indices 16 to 18, with the end at 19 exclusive. Other layouts show the text
     * with no span.
     */
    private void updateRemainingCount(int count) {
        String countStr = String.valueOf(count);
        String content = String.format(mContentTips, count);
        int length = content.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        if (LanguageUtils.isRtl(mContext)) {
            builder.setSpan(highlightSpan, length - 1 - countStr.length(), length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTips.setText(builder);
            return;
        }

        mTextTips.setText(content);
    }

    private void initView() {
        highlightSpan = new ForegroundColorSpan(Color.parseColor("#f31919"));
        // The field starts empty, so the counter starts at the full 500.
        updateRemainingCount(500);
    }

    private void addTextWatcher() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The remaining count is 500 minus the text length, floored at 0: 120 characters
                // leave 380, and 520 leave 0.
                int leftCount = 500;
                if (s != null && s.length() > 0) {
                    leftCount = 500 - s.length();
                }

                if (leftCount < 0) {
                    leftCount = 0;
                }

                updateRemainingCount(leftCount);
            }
        });
    }

    private void initPresenter() {
        presenter = new AccountCancelPresenterImpl(this);
    }

    @Override
    public void showCodeSent() {

    }

    @Override
    public void showCodeError(String message) {

    }

    private void showLoading() {
        evFeedbackStateView.showLoading();
    }

    @Override
    public void showCancelSuccess() {

    }

    @Override
    public void showCancelError(String message) {

    }

    @Override
    public void showFeedbackSuccess() {
        showToast(mHandleSuccess);
        hideLoading();
        // Clearing the text fires the watcher, which resets the counter to 500.
        mContent.setText("");

        // Tells the history list to reload from its first page.
        BroadcastHelper.getInstance().send(mContext, "com.feedback.submit");
    }

    @Override
    public void showFeedbackError(String message) {
        showToast(message);
        hideLoading();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first because it creates highlightSpan, which both the initial counter and
        // the watcher's updates use.
        initView();
        initPresenter();
        addTextWatcher();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.tv_feedback_action_submit)
    public void onViewClicked() {
        // Taps that ClickUtils.isFastClick flags are ignored before any other check.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Empty text only shows a prompt toast and sends nothing.
        if (StringUtils.isEmpty(mContent.getText().toString())) {
            showToast(mTipContentEmpty);
            return;
        }

        presenter.submitFeedback(mContent.getText().toString());
        // The loading state is shown after the text is handed to the presenter, and either
        // feedback callback hides it.
        showLoading();
    }

    private void hideLoading() {
        evFeedbackStateView.hide();
    }
}
