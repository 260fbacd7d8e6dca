/*
 * Lets the user fill in an order for an actor and product received in the launching intent and
 * pick a receptionist from EmployeeListActivity. The order is submitted through
 * AddOrderPresenterImpl, whose callbacks close the progress dialog and then finish or show the
 * error. The receptionist and submit clicks pass through a single-click guard: each handler builds
 * a join point from a pointcut prepared when the class loads, reads its SingleClick annotation
 * once into a static cache, and hands both to an around method. That method runs the real action
 * only when ViewClickUtils does not report a fast repeat. onCreate binds views and creates the
 * presenter before any click can arrive.
 */
package com.brivomex.imaster.exhibit.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.model.response.AddOrderResponse;
import com.brivomex.imaster.exhibit.order.add.AddOrderPresenterImpl;
import com.brivomex.imaster.exhibit.order.add.AddOrderView;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.point.SingleClickAspectJ;
import com.brivomex.imaster.exhibit.utils.ViewClickUtils;

import java.lang.annotation.Annotation;

@SuppressLint("NonConstantResourceId")
public class OrderActivity extends EFBaseActivity implements AddOrderView {


    @BindView(R.id.rl_edt_user)
    RelativeLayout mEditUser;
    @BindView(R.id.tv_username)
    TextView mUserName;
    @BindView(R.id.edt_desc)
    TextView mTvDesc;
    @BindView(R.id.edt_count)
    TextView mTvCount;


    private Unbinder unbinder;

    private AddOrderPresenterImpl orderPresenter;

    /**
     * These start empty, but obtainIntent overwrites them with the intent extras, which are null
     * when absent.
     */
    private String productId = "";

    private String actorId = "";

    /**
     * Set only from the receptionist picker's result, so they stay null until a receptionist is
     * chosen.
     */
    private String receptionId;
    private String receptionName;

    /**
     * Each static part describes one guarded method's signature and is used to build that method's
     * join point on every click.
     */
    private static JoinPoint.StaticPart onReceptionistSelectPointcut;
    private static JoinPoint.StaticPart onClickSubmitPointcut;

    static {
        initPointcuts();
    }

    private static void initPointcuts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("OrderActivity.java", OrderActivity.class);
        onReceptionistSelectPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceptionistSelect", "com.brivomex.imaster.exhibit.order.OrderActivity", "android.view.View", "view", "", "void"), 82);
        onClickSubmitPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickSubmit", "com.brivomex.imaster.exhibit.order.OrderActivity", "android.view.View", "view", "", "void"), 93);
    }

    @OnClick(R.id.rl_edt_user)
    @SingleClick
    public void onReceptionistSelect(View view) {
        try {
            // The join point carries this activity and the clicked view; the around method
            // searches the view out of its arguments.
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onReceptionistSelectPointcut, this, this, view);
            SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) joinPoint;
            // The first click looks up the annotation by reflection and caches it in a static
            // field shared by all instances. Its value sets the fast-click window.
            Annotation annotation = onReceptionistSelectAnnotation;
            if (annotation == null) {
                annotation = OrderActivity.class.getDeclaredMethod("onReceptionistSelect", View.class).getAnnotation(SingleClick.class);
                onReceptionistSelectAnnotation = annotation;
            }
            aroundReceptionistListClick(this, view, joinPoint, aspectOf, linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // Any throwable, including a checked NoSuchMethodException from the lookup, is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @OnClick(R.id.btn_next)
    @SingleClick
    public void onClickSubmit(View view) {
        try {
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickSubmitPointcut, this, this, view);
            SingleClickAspectJ aspectOf = SingleClickAspectJ.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onClickSubmitAnnotation;
            if (annotation == null) {
                annotation = OrderActivity.class.getDeclaredMethod("onClickSubmit", View.class).getAnnotation(SingleClick.class);
                onClickSubmitAnnotation = annotation;
            }
            aroundSubmitClick(this, view, joinPoint, aspectOf, linkClosureAndJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 点击光标到描述内容时 就获取光标 文本框可输入
     *
     * @param view {@link View}
     */
    @OnClick(R.id.rl_edt_desc)
    public void onClickDesc(View view) {
        // 获取光标
        mTvDesc.requestFocus();
        // 可输入
        mTvDesc.setFocusableInTouchMode(true);
        ClickUtils.showKeyboard(mTvDesc);
    }

    /**
     * 初始化标题栏
     */
    private void setupToolbar() {
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.edit_order), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.p.a_2.onClick(v);
                        finish();
                    }
                });

    }

    private static final void openReceptionistList(OrderActivity orderActivity, View view, JoinPoint joinPoint) {
        // Without an actor id the picker is not opened. Request code 10 is matched again in
        // onActivityResult.
        if (!TextUtils.isEmpty(orderActivity.actorId)) {
            Intent intent = new Intent(orderActivity, EmployeeListActivity.class);
            intent.putExtra("actorData", orderActivity.actorId);
            intent.putExtra("isSelect", "true");
            orderActivity.startActivityForResult(intent, 10);
        }
    }

    private static final void submitOrder(OrderActivity orderActivity, View view, JoinPoint joinPoint) {
        // All three fields must have text. TextUtils.isEmpty treats null and empty alike, so any
        // blank field shows the tip and nothing is sent.
        if (TextUtils.isEmpty(orderActivity.mUserName.getText()) || TextUtils.isEmpty(orderActivity.mTvCount.getText()) || TextUtils.isEmpty(orderActivity.mTvDesc.getText())) {
            orderActivity.showToast(orderActivity.getString(R.string.order_undefine));
            return;
        }
        // The dialog opened here is closed by either onAddOrderSuccess or onAddOrderFailed.
        orderActivity.startProgressDialog(App.getInstance().getString(R.string.dialog_loding));
        // Arguments go in the order actor, receptionist, product, count and description.
        // receptionId is null unless the picker has returned one.
        orderActivity.orderPresenter.addOrder(orderActivity.actorId, orderActivity.receptionId, orderActivity.productId,
                orderActivity.mTvCount.getText().toString(), orderActivity.mTvDesc.getText().toString());
    }

    /**
     * 获取得到的数据
     */
    private void obtainIntent() {
        actorId = getIntent().getStringExtra("KEY_ACTOR_ID");
        productId = getIntent().getStringExtra("KEY_PRODUCT_ID");
    }

    @Override
    public void onAddOrderSuccess(AddOrderResponse response) {
        showToast(getString(R.string.edit_order_successful));
        stopProgressDialog();
        finish();
    }

    @Override
    public void onAddOrderFailed(String error) {
        stopProgressDialog();
        showToast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_edit);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        obtainIntent();
        orderPresenter = new AddOrderPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are cleared after super, and the bound view fields are null from here on.
        unbinder.unbind();
        orderPresenter.cancelRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否为选择接待人界面的返回值
        if (requestCode == 10) {
            //获取从intent中传回的参数
            if (resultCode == RESULT_OK) {
                // Only a successful result with data for request 10 updates the receptionist id
                // and the shown name; a cancelled pick keeps the previous choice.
                if (data != null) {
                    String id = data.getStringExtra("receptionId");
                    String name = data.getStringExtra("receptionName");
                    receptionId = id;
                    receptionName = name;
                    mUserName.setText(receptionName);
                }
            }
        }
    }

    /**
     * Filled on the first guarded click of each method and null until then.
     */
    private static Annotation onReceptionistSelectAnnotation;
    private static Annotation onClickSubmitAnnotation;


    // 快速重复点击时只记录日志，否则执行提交
    private static final void aroundSubmitClick(OrderActivity orderActivity, View view, JoinPoint joinPoint, SingleClickAspectJ aspectJ, ProceedingJoinPoint proceedingJoinPoint, SingleClick singleClick) {
        // Takes the first View among the join point's arguments; if there is none, nothing runs.
        // Otherwise the order is submitted only when ViewClickUtils.isFastClick returns false for
        // that view and the annotation's value.
        View view2 = null;
        Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Object obj = args[i];
            if (obj instanceof View) {
                view2 = (View) obj;
                break;
            }
            i++;
        }
        if (view2 != null) {
            if (!ViewClickUtils.isFastClick(view2, singleClick.value())) {
                submitOrder(orderActivity, view, proceedingJoinPoint);
            } else {
                // A blocked click is logged with the target class and method name, such as
                // OrderActivity:onClickSubmit.
                Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature();
                LogUtils.log(SingleClickAspectJ.TAG, proceedingJoinPoint.getTarget().getClass().getName() + ":" + signature.getName() + " 发生了快速点击");
            }
        }
    }


    // 快速重复点击时只记录日志，否则打开接待人列表
    private static final void aroundReceptionistListClick(OrderActivity orderActivity, View view, JoinPoint joinPoint, SingleClickAspectJ aspectJ, ProceedingJoinPoint proceedingJoinPoint2, SingleClick singleClick) {
        // Runs the same argument search as aroundSubmitClick. The found view gates the call, while
        // openReceptionistList receives the original view.
        View view2 = null;
        Object[] args = proceedingJoinPoint2.getArgs();
        int length = args.length;

        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Object obj = args[i];
            if (obj instanceof View) {
                view2 = (View) obj;
                break;
            }
            i++;

        }
        if (view2 != null) {
            if (!ViewClickUtils.isFastClick(view2, singleClick.value())) {
                openReceptionistList(orderActivity, view, proceedingJoinPoint2);
            } else {
                Signature signature = (org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint2.getSignature();
                LogUtils.log(SingleClickAspectJ.TAG, proceedingJoinPoint2.getTarget().getClass().getName() + ":" + signature.getName() + " 发生了快速点击");
            }
        }
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the throwable leaves unchanged
        // while callers need no throws clause. The RuntimeException return type only lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }


}
