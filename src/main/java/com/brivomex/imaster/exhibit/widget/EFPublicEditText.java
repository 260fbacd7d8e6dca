/*
 * Provides a labelled form input bound to a VisitorInfoListData: an EditText with optional country
 * and city code fields, a title that appears once text is typed, required-field stars, a status
 * icon and three bottom lines whose color marks the normal, correct or error state. Flags come
 * from XML attributes in the constructor or from setData, and updateBasicState applies them to the
 * views. Text changes and focus changes drive the visible state. Losing focus validates phone or
 * email input when isCheck is set. EditTextCheck and requiredCheck run the same validation on
 * demand and return the result, and getContent joins the codes and the text for
 * IDynamicEditListener callers.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.moblib.utils.DensityUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Locale;

/**
 * Implements IDynamicEditListener, so callers can read its id, content, keyword, required flag and
 * error tip without touching its views.
 */
public class EFPublicEditText extends AutoFrameLayout implements IDynamicEditListener {

    /**
     * Set by setData. getkeyWord returns an empty string while it is null, and isRequire expects
     * it to be set.
     */
    private VisitorInfoListData mInfo;
    /**
     * 是否是手机号输入框
     */
    private boolean isPhone = false;
    /**
     * Marks an email field. When isPhone is also set, input passes if it is either a valid phone
     * number or a valid email.
     */
    private boolean isEmail = false;

    /**
     * Shown beside the title while text is present. mStar1TextView takes its place while the title
     * is hidden. Both change only when isRequired is true.
     */
    private TextView mStarTextView;
    private TextView mStar1TextView;
    /**
     * Container whose setChildClickable is switched along with isEdit in updateBasicState.
     */
    private ChildClickableRelativeLayout mChildClickableRelativeLayout;
    private TextView mTitleTextView;
    /**
     * Package-visible and also returned by getContentEditText. Its tag holds the hint saved by
     * showTitle.
     */
    EditText mContentEditText;
    /**
     * Status icon drawn from icon-font strings. It shows a clear mark for phone or email input, a
     * check when correct and an error mark when wrong. In the clear and error forms, a click
     * empties the text.
     */
    private IconFontTextView mStateImageView;
    /**
     * Visible when isEdit is false, where it shows a please-select prompt in place of the icon.
     */
    private TextView mSelectHintText;
    /**
     * Optional prefix fields switched by the show and gone methods. getContent joins their text
     * before the main text.
     */
    private AutoLinearLayout mLayoutCountryCode;
    private AutoLinearLayout mLayoutCityCode;
    private EditText mCountryCode;
    private EditText mCityCode;
    /**
     * All three lines are always given the same height and color by the load*State methods.
     */
    private View mBottomLineView1;
    private View mBottomLineView2;
    private View mBottomLineView3;

    /**
     * Set to 1dp in the constructor. The load*State methods apply this height to every bottom
     * line.
     */
    private int bottomLineStateHeight;
    private int bottomLineNormalHeight;
    /**
     * Public so callers can change the line colors. Each state method reads them, so a change
     * shows from the next state change.
     */
    public int bottomLineCorrectColor;
    public int bottomLineErrorColor;
    public int bottomLineNormalColor;
    /**
     * When true, the star views are swapped with the title. setData replaces it with
     * info.required.
     */
    private boolean isRequired = false;
    /**
     * Title text and default hint. The constructor overwrites this initial value with the hint
     * attribute, which is null when the attribute is absent. initHint skips null or empty values.
     */
    private String mHintText = "请输入";
    private float mHintTextSize;
    /**
     * Hint size in pixels, fixed at 12dp and used by initHint.
     */
    private int mHintTextSizePx;
    private boolean singleLine;
    /**
     * A value of -1 keeps the EditText's own input type. Any other value is passed to setInputType
     * by updateBasicState.
     */
    private int mInputType;
    /**
     * A value of -1 means no length filter. Any other value becomes a LengthFilter in
     * updateBasicState.
     */
    private int mMaxLength;
    /**
     * Id stored by setContentAndId or setContentId and returned unchanged by getContentId.
     */
    private String mSelectId;
    private Context mContext;
    /**
     * Gates validation on focus loss and in requiredCheck. setData sets it from info.required.
     */
    private boolean isCheck;
    /**
     * When false, the field becomes a select-style row: no focus or cursor, the prompt view is
     * visible, and state is shown as prompt text instead of an icon.
     */
    private boolean isEdit;
    /**
     * Together with isEdit, lets loadCorrectState and loadErrorState show the check or error icon.
     */
    private boolean isShowCheckIcon;

    public EFPublicEditText(Context context) {
        this(context, null);
    }

    public EFPublicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFPublicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attributes are read by index into the EFPublicEditText styleable array, so each index
        // must match the position of the attribute it is meant to fill.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.brivomex.imaster.exhibit.R.styleable.EFPublicEditText);
        isRequired = ta.getBoolean(10, false);
        isPhone = ta.getBoolean(9, false);
        isEmail = ta.getBoolean(8, false);
        mHintText = ta.getString(4);
        mHintTextSize = ta.getDimension(5, 0);
        singleLine = ta.getBoolean(1, true);
        mInputType = ta.getInt(3, -1);
        mMaxLength = ta.getInt(2, -1);
        isCheck = ta.getBoolean(6, false);
        isEdit = ta.getBoolean(7, true);
        isShowCheckIcon = ta.getBoolean(11, true);
        ta.recycle();
        // Converted from dp so the sizes scale with screen density.
        mHintTextSizePx = DensityUtils.dp2px(mContext, 12.0F);
        bottomLineStateHeight = DensityUtils.dp2px(mContext, 1.0F);
        bottomLineNormalHeight = DensityUtils.dp2px(mContext, 1.0F);

        // The correct color follows the theme's primary color, read once here.
        bottomLineCorrectColor = ThemeUtils.getPrimaryColor();
        bottomLineErrorColor = context.getResources().getColor(R.color.colorE50038);
        bottomLineNormalColor = context.getResources().getColor(R.color.colorEBEDF0);

        // Inflating with attachToRoot true adds the layout under this frame. init then looks up
        // the views and runs updateBasicState, so every flag above must already be read.
        View view = LayoutInflater.from(context).inflate(R.layout.view_public_edit_text, this, true);
        init(view);
        // Runs after init because initHint writes to mContentEditText.
        initHint(mHintText);
        // Listeners are added last, so the setup steps above do not trigger them.
        initListener();
    }

    /**
     * 隐藏提示语头部标题
     */
    private void hiddenTitle() {
        // Swaps the title star for the other star, so the required mark stays visible while the
        // title is hidden.
        if (isRequired) {
            mStar1TextView.setVisibility(VISIBLE);
            mStarTextView.setVisibility(INVISIBLE);
        }
        mTitleTextView.setVisibility(INVISIBLE);
        String hint = mHintText;
        // Restores the hint that showTitle moved into the tag. Before any text has been typed
        // there is no tag, so mHintText is used.
        if (mContentEditText.getTag() != null) {
            hint = mContentEditText.getTag().toString();
        }
        initHint(hint);
    }

    private void init(View view) {
        // 0 . register widget
        mStarTextView = (TextView) view.findViewById(R.id.tv_star);
        mStar1TextView = (TextView) view.findViewById(R.id.tv_star1);
        mTitleTextView = (TextView) view.findViewById(R.id.tv_title);
        mContentEditText = (EditText) view.findViewById(R.id.et_content);
        mStateImageView = (IconFontTextView) view.findViewById(R.id.iv_complete);
        mBottomLineView1 = (View) view.findViewById(R.id.view_bottom_line1);
        mBottomLineView2 = (View) view.findViewById(R.id.view_bottom_line2);
        mBottomLineView3 = (View) view.findViewById(R.id.view_bottom_line3);

        mLayoutCountryCode = (AutoLinearLayout) view.findViewById(R.id.et_country_code_layout);
        mLayoutCityCode = (AutoLinearLayout) view.findViewById(R.id.et_city_code_layout);

        mCountryCode = (EditText) view.findViewById(R.id.et_country_code);
        mCityCode = (EditText) view.findViewById(R.id.et_city_code);

        mSelectHintText = view.findViewById(R.id.tv_select_hint);

        mChildClickableRelativeLayout = view.findViewById(R.id.ccrl_ef_main);

        updateBasicState();
    }

    /**
     * 初始化提示语
     */
    private void initHint(String content) {
        // Null or empty content leaves the current hint unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SpannableString ss = new SpannableString(content);
        // The span sizes only the hint, not the typed text. SPAN_EXCLUSIVE_EXCLUSIVE over the full
        // length covers the whole string.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(mHintTextSizePx);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ssString = new SpannedString(ss);
        mContentEditText.setHint(ssString);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    loadNormalState();
                } else {
                    // Runs on every non-empty change. showTitle saves the hint only on the first
                    // call.
                    showTitle();
                    // Phone and email input is not validated while typing. These fields show the
                    // clear icon, and the check runs on focus loss or through EditTextCheck or
                    // requiredCheck. Other fields are marked correct as soon as they hold text.
                    if(isPhone || isEmail){
                        mStateImageView.setText(R.string.icon_userinfo_not_number);
                        mStateImageView.setTextColor(Color.parseColor("#C9CED6"));
                        mStateImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                a_2.onClick(v);
                                // Clearing the text re-enters afterTextChanged with empty text,
                                // which loads the normal state.
                                mContentEditText.setText("");
                            }
                        });
                    }else{
                        loadCorrectState();
                    }

                }
            }
        });
        mContentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = ((EditText) v).getText().toString().trim();
                if (hasFocus) {
                    // Gaining focus on a phone or email field shows the clear icon, even when the
                    // field is empty.
                    if (isPhone || isEmail) {
                        mStateImageView.setText(R.string.icon_userinfo_not_number);
                        mStateImageView.setTextColor(Color.parseColor("#C9CED6"));
                        mStateImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                a_2.onClick(v);
                                mContentEditText.setText("");
                            }
                        });
                    }
                } else {
                    // Losing focus with no text hides the title and restores the hint. With text
                    // and isCheck false, the current state is kept.
                    if (TextUtils.isEmpty(content)) {
                        hiddenTitle();
                        loadNormalState();
                    } else if (isCheck) {
                        // With both flags set, spaces are removed first and the text passes as
                        // either a phone number or an email. Example: '138 0000 0000' is checked
                        // as '13800000000'.
                        if (isEmail && isPhone) {
                            content =content.replace(" ","");
                            boolean okEmail = EmailValidator.getInstance().isPhone(content);
                            boolean okEmail1 = EmailValidator.getInstance().isEmail(content);
                            // Removes the clear listener set while focused. loadErrorState
                            // installs its own listener when the icon is enabled.
                            mStateImageView.setOnClickListener(null);
                            if (okEmail1 || okEmail) {
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }
                        } else if (isEmail) {
                            // Email-only input is checked without removing spaces.
                            boolean okEmail = EmailValidator.getInstance().isEmail(content);
                            mStateImageView.setOnClickListener(null);
                            if (okEmail) {
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }
                        } else if(isPhone){
                            LogUtils.d("----->>>>>>"+isShowCheckIcon);
                            content =content.replace(" ","");
                            boolean okEmail = EmailValidator.getInstance().isPhone(content);
                            mStateImageView.setOnClickListener(null);
                            if (okEmail) {
                                // A valid phone number is stored through SpUtils under the key
                                // psnMobile, with spaces already removed.
                                SpUtils.put(getContext(),"psnMobile",content);    //保存手机号
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }
                        }else {
                            // Fields with neither flag are correct whenever they are non-empty.
                            loadCorrectState();
                        }
                    }
                }
            }
        });
    }

    /**
     * 正确状态显示
     */
    private void loadCorrectState() {
        //底部线条显示
        ViewGroup.LayoutParams params = mBottomLineView1.getLayoutParams();
        // All three lines share one height and color, so they read as one underline.
        params.height = this.bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(params);
        mBottomLineView1.setBackgroundColor(this.bottomLineCorrectColor);

        ViewGroup.LayoutParams params2 = mBottomLineView2.getLayoutParams();
        params2.height = this.bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(params2);
        mBottomLineView2.setBackgroundColor(this.bottomLineCorrectColor);

        ViewGroup.LayoutParams params3 = mBottomLineView3.getLayoutParams();
        params3.height = this.bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(params3);
        mBottomLineView3.setBackgroundColor(this.bottomLineCorrectColor);
        // Editable fields with the icon enabled show a themed check and drop any clear listener.
        // Otherwise the prompt text is blanked.
        if (isEdit && isShowCheckIcon) {
            mStateImageView.setText(R.string.icon_userinfo_correct_number);
            mStateImageView.setTextColor(ThemeUtils.getPrimaryColor());
            mStateImageView.setOnClickListener(null);
        } else {
            mSelectHintText.setText("");
        }
    }

    /**
     * 错误状态显示
     */
    private void loadErrorState() {
        //底部线条显示
        ViewGroup.LayoutParams params = mBottomLineView1.getLayoutParams();
        params.height = this.bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(params);
        mBottomLineView1.setBackgroundColor(this.bottomLineErrorColor);

        ViewGroup.LayoutParams params1 = mBottomLineView2.getLayoutParams();
        params1.height = this.bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(params1);
        mBottomLineView2.setBackgroundColor(this.bottomLineErrorColor);

        ViewGroup.LayoutParams params2 = mBottomLineView3.getLayoutParams();
        params2.height = this.bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(params2);
        mBottomLineView3.setBackgroundColor(this.bottomLineErrorColor);
        // With the icon enabled, the error mark clears the field on click. Otherwise the
        // please-select prompt is shown as the error cue.
        if (isEdit && isShowCheckIcon) {
            mStateImageView.setText(R.string.icon_userinfo_not_number);
            mStateImageView.setTextColor(getResources().getColor(R.color.colorfb2b3b));
            mStateImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    a_2.onClick(v);
                    mContentEditText.setText("");
                }
            });
        } else {
            mSelectHintText.setText(App.getInstance().getString(R.string.toast_text_please_select));
        }

    }


    /**
     * 正常状态显示
     */
    private void loadNormalState() {
        //底部线条填充
        ViewGroup.LayoutParams params = mBottomLineView1.getLayoutParams();
        params.height = this.bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(params);
        mBottomLineView1.setBackgroundColor(this.bottomLineNormalColor);

        ViewGroup.LayoutParams params1 = mBottomLineView2.getLayoutParams();
        params1.height = this.bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(params1);
        mBottomLineView2.setBackgroundColor(this.bottomLineNormalColor);

        ViewGroup.LayoutParams params2 = mBottomLineView3.getLayoutParams();
        params2.height = this.bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(params2);
        mBottomLineView3.setBackgroundColor(this.bottomLineNormalColor);

        //删除ICON
        if (isEdit) {
            if (mStateImageView.isShown()) {
                mStateImageView.setText("");
                mStateImageView.setTextColor(getResources().getColor(R.color.transparent));
            }
        } else {
            // Select-style fields get the prompt back only when it is not already on screen.
            if (!mSelectHintText.isShown()) {
                mSelectHintText.setVisibility(VISIBLE);
                mSelectHintText.setText(App.getInstance().getString(R.string.toast_text_please_select));
            }
        }
    }

    /**
     * 显示提示语头部标题
     */
    private void showTitle() {
        // Mirrors hiddenTitle: the title star replaces the other star.
        if (isRequired) {
            mStarTextView.setVisibility(VISIBLE);
            mStar1TextView.setVisibility(INVISIBLE);
        }
        mTitleTextView.setVisibility(VISIBLE);
        String title = mHintText;
        mTitleTextView.setText(title);
        // The hint is cleared below, so later calls find it empty and return here. This keeps the
        // saved tag holding the original hint instead of an empty one.
        CharSequence hint = mContentEditText.getHint();
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        String oldHint = hint.toString();
        if (TextUtils.isEmpty(oldHint)) {
            oldHint = title;
        }
        // The tag is read back by hiddenTitle and getErrorTips.
        mContentEditText.setTag(oldHint);
        mContentEditText.setHint("");
    }

    /**
     * 更新基本状态
     */
    private void updateBasicState() {
        // Called from init, setData, setHintText and setInputType, so it must be safe to repeat.
        // Each call reapplies focusability, input type, line mode and filters from the current
        // fields.
        if (!isEdit) {
            mContentEditText.setFocusable(false);
            mContentEditText.setFocusableInTouchMode(false);
            mContentEditText.setCursorVisible(false);
            mChildClickableRelativeLayout.setChildClickable(false);
            mSelectHintText.setVisibility(VISIBLE);
        } else {
            mContentEditText.setFocusable(true);
            mContentEditText.setFocusableInTouchMode(true);
            mContentEditText.setCursorVisible(true);
            mChildClickableRelativeLayout.setChildClickable(true);
            mSelectHintText.setVisibility(GONE);
        }
        //设置键盘输入类型
        if (mInputType != -1) {
            mContentEditText.setInputType(mInputType);
        }
        //设置单行还是多行
        mContentEditText.setSingleLine(singleLine);

        //设置最大长度
        if (mMaxLength != -1) {
            // setFilters replaces every existing filter on the EditText, including one set by
            // setmaxLength.
            InputFilter[] filters = {new InputFilter.LengthFilter(mMaxLength)};
            mContentEditText.setFilters(filters);
        }
        // Only mStar1TextView is set here, because the title starts hidden.
        if (isRequired) {
            mStar1TextView.setVisibility(VISIBLE);
        } else {
            mStar1TextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 判断字符串是否是中文
     */
    public static boolean isConrZN(String str) {
        // Returns true only if every char lies from 0x0391 to 0xFFE5, and returns true for an
        // empty string. Example: 'Name' fails at 'N' (0x4E), while '姓名' passes.
        for (int i = 0; i < str.length(); i++) {
            if ((str.charAt(i) < 0x0391 || str.charAt(i) > 0xffe5))
                return false;
        }
        return true;
    }

    /**
     * 判断APP 是否是中文环境
     */
    public static boolean isZh(Context context) {
        // Only the language code is checked, so any region whose language is zh counts. Example:
        // 'zh' returns true and 'en' returns false.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }

    /**
     * 设置数据
     */
    public void setData(VisitorInfoListData info, String saveContent) {
        // A null info skips all configuration, but the text is still set below.
        if (info != null) {
            this.mInfo = info;
            this.isRequired = info.required;
            // In a Chinese locale, enName is used only when every char is in the isConrZN range,
            // otherwise name. In other locales, name is used unless it lies entirely in that
            // range, then enName. Example: name '姓名' with enName 'Name' gives '姓名' in Chinese and
            // 'Name' elsewhere.
            if (isZh(getContext())) {
                if (!TextUtils.isEmpty(info.enName)) {
                    if (isConrZN(info.enName)) {
                        this.mHintText = info.enName;
                    } else {
                        this.mHintText = info.name;
                    }
                } else {
                    this.mHintText = info.name;
                }
            } else {
                if (!TextUtils.isEmpty(info.name)) {
                    if (isConrZN(info.name)) {
                        this.mHintText = info.enName;
                    } else {
                        this.mHintText = info.name;
                    }
                } else {
                    this.mHintText = info.enName;
                }

            }

            initHint(this.mHintText);
            // A selectable item becomes a non-editable select-style row. Required items are also
            // validated on focus loss.
            this.isEdit = !info.canSelect;
            this.isCheck = info.required;
            updateBasicState();

        }
        // Setting the text runs afterTextChanged, so saved content immediately shows the title and
        // the correct or clear-icon state.
        mContentEditText.setText(saveContent);
    }

    /**
     * 设置提示信息
     */
    public void setHintText(String hintText) {
        // null is ignored. The visible title changes only at the next showTitle call.
        if (hintText != null) {
            this.mHintText = hintText;
            initHint(this.mHintText);
            updateBasicState();
        }
    }

    /**
     * 设置显示类型
     */
    public void setInputType(int inputType) {
        // Applied through updateBasicState, which also reapplies the other basic settings.
        this.mInputType = inputType;
        updateBasicState();
    }

    /**
     * 获取控件的id
     */
    @Override
    public String getContentId() {
        return mSelectId;
    }


    /**
     * 获取内容
     */
    @Override
    public String getContent() {
        Editable ccEditText = mCountryCode.getText();
        Editable csEditText = mCityCode.getText();
        String countryCode = null;
        String cityCode = null;
        if (ccEditText != null) {
            countryCode = ccEditText.toString();
        }
        if (csEditText != null) {
            cityCode = csEditText.toString();
        }
        Editable etText = mContentEditText.getText();
        String content = null;
        if (etText != null) {
            content = etText.toString().trim();
        }

        // Returns an empty string when the trimmed text is empty, even if codes are filled.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Non-empty codes are joined before the text with '-', and the codes are not trimmed.
        // Example: country '86', city '10' and text '12345' give '86-10-12345'; city '10' alone
        // gives '10-12345'; no codes give '12345'.
        countryCode = TextUtils.isEmpty(countryCode) ? null : countryCode;
        countryCode = TextUtils.isEmpty(cityCode) ? countryCode : (countryCode == null ? cityCode : String.format("%s-%s", countryCode, cityCode));
        countryCode = TextUtils.isEmpty(countryCode) ? content : String.format("%s-%s", countryCode, content);
        return countryCode;
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        // Also resets the stored id to an empty string.
        setContentAndId(content, "");
    }

    /**
     * 设置内容和Id
     */
    public void setContentAndId(String content, String id) {
        if (mContentEditText != null) {
            // null becomes empty text. In either case, afterTextChanged updates the state.
            mContentEditText.setText(content == null ? "" : content);
        }
        this.mSelectId = id;
    }

    /**
     * 设置内容的id
     */
    public void setContentId(String id) {
        this.mSelectId = id;
    }

    /**
     * 获取输入框
     */
    public EditText getContentEditText() {
        return mContentEditText;
    }


    /**
     * 获取被校验信息的描述
     */
    @Override
    public String getErrorTips() {
        // Uses the hint saved in the tag once text has been typed, otherwise mHintText, after the
        // please-enter prefix.
        String hint = mHintText;
        if (mContentEditText.getTag() != null) {
            hint = mContentEditText.getTag().toString();
        }
        return App.getInstance().getString(R.string.hint_please_enter_your) + hint;
    }

    @Override
    public String getkeyWord() {
        // Returns an empty string when setData has not supplied info.
        return mInfo == null ? "" : mInfo.getKeyWord();

    }

    public boolean EditTextCheck() {
        // Validates whether or not isCheck is set, and empty text is an error. It follows the same
        // branch rules as the focus-loss check, but does not save the phone number.
        String content = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            loadErrorState();
            return false;
        }
        if (isEmail && isPhone) {
            content = content.replace(" ","");
            boolean okEmail = EmailValidator.getInstance().isPhone(content);
            boolean okEmail1 = EmailValidator.getInstance().isEmail(content);
            mStateImageView.setOnClickListener(null);
            if (okEmail1 || okEmail) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        } else if (isEmail) {
            boolean okEmail = EmailValidator.getInstance().isEmail(content);
            mStateImageView.setOnClickListener(null);
            if (okEmail) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        } else if (isPhone) {
            content = content.replace(" ","");
            boolean okEmail = EmailValidator.getInstance().isPhone(content);
            if (okEmail) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        }else {
            loadCorrectState();
            return true;
        }
    }

    /**
     * 清除状态
     */
    public void clearState() {
        // hiddenTitle runs before the text is cleared. setText("") then runs afterTextChanged,
        // which loads the normal state.
        hiddenTitle();
        // The prompt is shown even for editable fields, where updateBasicState would hide it.
        mSelectHintText.setVisibility(VISIBLE);
        mSelectHintText.setText(R.string.toast_text_please_select);
        mContentEditText.setText("");
    }

    /**
     * 获取是否必填的属性值
     */
    @Override
    public boolean isRequire() {
        // Reads mInfo, so setData with non-null info must be called first.
        return mInfo.isRequired();
    }

    /**
     * 校验必填字段
     */
    public boolean requiredCheck() {
        // Empty text returns false, but the error state is shown only when isCheck is set. With
        // isCheck false, any non-empty text returns true without changing the state.
        String content = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            if (isCheck) {
                loadErrorState();
            }
            return false;
        }
        if (isCheck) {
            if (isEmail && isPhone) {
                content = content.replace(" ","");
                boolean okEmail = EmailValidator.getInstance().isPhone(content);
                boolean okEmail1 = EmailValidator.getInstance().isEmail(content);
                mStateImageView.setOnClickListener(null);
                if (okEmail1 || okEmail) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }
            } else if (isEmail) {
                boolean okEmail = EmailValidator.getInstance().isEmail(content);
                mStateImageView.setOnClickListener(null);
                if (okEmail) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }
            } else if (isPhone) {
                content = content.replace(" ","");
                boolean okEmail = EmailValidator.getInstance().isPhone(content);
                if (okEmail) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }
            }else {
                loadCorrectState();
            }
        }
        return true;
    }

    public void showCountryCodeView() {
        // The null checks cover calls made when the layout lacks these views.
        if (mLayoutCountryCode == null) {
            return;
        }
        mLayoutCountryCode.setVisibility(VISIBLE);
    }

    public void showCityCodeView() {
        if (mLayoutCityCode == null) {
            return;
        }
        mLayoutCityCode.setVisibility(VISIBLE);
    }

    public void goneCountryCodeView() {
        mLayoutCountryCode.setVisibility(GONE);
    }

    public void goneCityCodeView() {
        if (mLayoutCityCode == null) {
            return;
        }
        mLayoutCityCode.setVisibility(GONE);
    }

    public EditText goExitText() {
        // Returns the country-code EditText, or null when it was not found.
        if (mCountryCode == null) {
            return null;
        }
        return mCountryCode;
    }

    public void setCountryCode(String string) {
        if (mCountryCode == null) {
            return;
        }
        mCountryCode.setText(string);
    }

    public String getCountryCode() {
        if (mCountryCode != null) {
            Editable editable = mCountryCode.getText();
            return editable == null ? null : editable.toString();
        }
        return null;
    }

    public void setCityCode(String string) {
        if (mCityCode == null) {
            return;
        }
        mCityCode.setText(string);
    }

    public void setCityCodeNotEditable() {
        // Grays the city code and disables it, so only setCityCode can change it.
        mCityCode.setTextColor(Color.parseColor("#C9CED6"));
        mCityCode.setFocusable(false);
        mCityCode.setClickable(false);
        mCityCode.setEnabled(false);
    }

    /**
     * These setters change flags only. They take effect on the next text change, focus change or
     * check call.
     */
    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public void setIsPhone(boolean isPhone){
        this.isPhone = isPhone;
    }

    public void setmaxLength(int maxLength){
        // Applied at once without updating mMaxLength. A later updateBasicState restores the
        // attribute's length when one was set; when mMaxLength is -1, this filter stays.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mContentEditText.setFilters(filters);
    }
}
