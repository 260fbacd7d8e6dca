/*
 * Intercepts every execution of a method named onAvatarClick that takes one String, fetches the
 * profile of the user given by its parameter named username, and shows that profile in a dialog
 * over the screen that ran the click. One shared instance is built in the static initializer, and
 * aspectOf hands it out. The advice sends the profile request first and then lets the intercepted
 * method run. The dialog is built later, in the request's success callback, and only when the
 * intercepted object is an EaseBaseActivity or an EaseBaseFragment.
 */
package com.brivomex.imaster.exhibit.point;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.p.a_2;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StringUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.UserInfoRequest;
import com.brivomex.imaster.exhibit.model.response.UserInfoResponse;
import com.brivomex.imaster.exhibit.utils.GlideCircleTransform;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseBaseFragment;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class UserInfoAspect {

    /**
     * Log tag used when each profile request is sent.
     */
    public static final String TAG = UserInfoAspect.class.getSimpleName();

    /**
     * 使用单例模式
     */
    public static UserInfoAspect ajc$perSingletonInstance = null;
    /**
     * Returns the single instance, or throws NoAspectBoundException carrying initFailureCause when
     * the static initializer could not build it.
     */
    public static UserInfoAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.brivomex.imaster.exhibit.point.UserInfoAspect", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    /**
     * True once the static initializer has stored the instance; it stays false if postClinit
     * threw.
     */
    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }
    /**
     * Holds whatever postClinit threw, so aspectOf can report why no instance exists.
     */
    private static Throwable initFailureCause;
    static {
        try {
            // Catching Throwable here lets the class still load after a failure; the instance
            // simply stays null.
            postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        ajc$perSingletonInstance = new UserInfoAspect();
    }


    /**
     * Matches any class and any return type, but only a single String parameter, so overloads with
     * other parameter lists are not intercepted.
     */
    @Pointcut("execution( * *.onAvatarClick(java.lang.String))")
    public  void methodPoint(){}

    @Around("methodPoint()")
    public void aroundJointPoint(ProceedingJoinPoint joinPoint)  throws Throwable {
        // The cast holds because the pointcut matches method executions, whose signatures are
        // MethodSignature.
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        //获取参数列表
        Object[] args = joinPoint.getArgs();
        // Stays empty when no parameter is named username, and the request is then still sent with
        // an empty ID.
        String userId = "";
        //获取方法参数名，取名为username的参数值
        String[] parameterNames = methodSignature.getParameterNames();
        // Picks the argument by parameter name rather than by position; with onAvatarClick(String
        // username), index 0 gives args[0].
        for (int i = 0; i < parameterNames.length; i++) {
            if (parameterNames[i].equals("username")) {
                userId = (String) args[i];
            }
        }

        // The request is sent before the original handler runs, and any dialog is shown from the
        // request's success callback.
        startActivity(joinPoint.getTarget(), userId);
        //继续执行原方法
        joinPoint.proceed();

    }

    /**
     * Builds the profile card: the avatar loads through Glide with a circular transform and shows
     * the placeholder while loading or on error, and each text field goes through
     * StringUtils.safeText.
     */
    private void showDialog(Activity activity, UserInfoResponse response) {
        // When ClickUtils reports a fast click, this response shows no dialog at all.
        if (ClickUtils.isFastClick()) return;

        // Inflated with no parent because the AlertDialog hosts the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_user_info, null);
        TextView userName = dialogView.findViewById(R.id.tv_username);
        TextView post = dialogView.findViewById(R.id.tv_user_post);
        TextView company = dialogView.findViewById(R.id.tv_company_name);
        TextView address = dialogView.findViewById(R.id.tv_addr);
        ImageView userIcon = dialogView.findViewById(R.id.iv_user_icon);
        Glide.with(activity)
                .load(response.getHeadImage())
                .placeholder(R.drawable.icon_user_circle_placeholder)
                .error(R.drawable.icon_user_circle_placeholder)
                .transform(new GlideCircleTransform(App.getInstance().getApplicationContext()))
                .into(userIcon);
        userName.setText(StringUtils.safeText(response.getName()));
        post.setText(StringUtils.safeText(response.getPost()));
        address.setText(StringUtils.safeText(response.getCountryName()));
        company.setText(StringUtils.safeText(response.getCorporateName()));
        // Not cancelable, so back or an outside touch does not close it; only the confirm button
        // does.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setView(dialogView)
                .show();
        // The listener is attached after show() so that it can capture the dialog it dismisses.
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            a_2.onClick(v);
            if (dialog != null) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Posts a UserInfoRequest for userId and, on success, picks the host Activity from the
     * intercepted object before calling showDialog.
     */
    private void startActivity(Object target, String userId) {
        LogUtils.log(TAG, "target " + target + " userId: " + userId);
        new BaseNewRequest<>(UserInfoRequest.createRequest(userId)).post(new EFDataCallback<UserInfoResponse>(UserInfoResponse.class) {
            @Override
            public void onFailed(String message) {

            }
            @Override
            public void onDevFailed(String message) {
                super.onDevFailed(message);
            }

            @Override
            public void onDataSuccess(UserInfoResponse response) {
                // getTarget() is null when the intercepted method is static, so there is no screen
                // to show the dialog on.
                if (target == null) return;
                if (target instanceof EaseBaseActivity) {
                    EaseBaseActivity activity = (EaseBaseActivity) target;
                    showDialog(activity, response);
                } else if (target instanceof EaseBaseFragment) {
                    // A fragment target shows the dialog in its hosting Activity; targets of any
                    // other type show nothing.
                    showDialog(((EaseBaseFragment) target).getActivity(), response);
                }
            }
        });
    }

}
