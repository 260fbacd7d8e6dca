package com.brivomex.imaster.exhibit.point;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ClientPoolRequest;
import com.brivomex.imaster.exhibit.model.response.AddContactPersonResponse;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Customer pool: every insertClientPool(String source, String userId) (visitor list, phone screen)
 * puts the visitor into the exhibitor's customer pool (API.CLIENT_POOL) and toasts the outcome.
 * Without an AspectJ weaver in the build those methods call {@link #insert} themselves; when woven,
 * the advice does it in their place.
 */
@Aspect
public class ClientPoolAspect {

    public static final String TAG = ClientPoolAspect.class.getSimpleName();

    public static ClientPoolAspect ajc$perSingletonInstance = new ClientPoolAspect();

    public static ClientPoolAspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.brivomex.imaster.exhibit.point.ClientPoolAspect", null);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(* *.insertClientPool(java.lang.String, java.lang.String))")
    public void methodPoint() {
    }

    @Around("methodPoint()")
    public void aroundJointPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object target = joinPoint.getTarget();
        Context context = target instanceof Context ? (Context) target
                : target instanceof Fragment ? ((Fragment) target).getContext() : null;
        insert(context, (String) args[0], (String) args[1]);
    }

    /** Sends the visitor to the customer pool; the answer is toasted (a failure with its message). */
    public static void insert(Context context, String source, String userId) {
        LogUtils.log(TAG, "insertClientPool source: " + source + " userId: " + userId);
        final Context ctx = context == null ? App.getInstance() : context.getApplicationContext();
        ClientPoolRequest request = new ClientPoolRequest();
        request.userAccountId = userId;
        request.source = source;
        new BaseNewRequest<>(request).post(new EFDataCallback<AddContactPersonResponse>(AddContactPersonResponse.class) {
            @Override
            public void onDataSuccess(AddContactPersonResponse data) {
                ToastUtils.show(ctx, ctx.getString(R.string.client_pool_added));
            }

            @Override
            public void onFailed(String message) {
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(ctx, message);
                }
            }
        });
    }
}
