/*
 * Around advice that throttles click handlers marked with @SingleClick. Woven code obtains the
 * advice through aspectOf. That returns the singleton built in the static initializer, or throws
 * NoAspectBoundException carrying the cause if construction failed. On each call the advice finds
 * the first View argument and asks ViewClickUtils.isFastClick, with the annotation's interval,
 * whether the click came too soon.
 */
package com.brivomex.imaster.exhibit.point;

import android.view.View;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.utils.ViewClickUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Around advice for methods annotated with @SingleClick: the method runs only when its first View
 * argument was not clicked within the annotation's interval; a fast repeat is only logged.
 */
@Aspect
public class SingleClickAspectJ {

    public static final String TAG = SingleClickAspectJ.class.getSimpleName();

    /**
     * Null until the static block runs, and stays null if construction threw; hasAspect reports
     * which.
     */
    public static SingleClickAspectJ ajc$perSingletonInstance = null;
    private static Throwable initFailureCause;

    static {
        try {
            ajc$perSingletonInstance = new SingleClickAspectJ();
        } catch (Throwable e) {
            // The error is kept instead of thrown, so class loading succeeds and aspectOf can
            // report it later.
            initFailureCause = e;
        }
    }

    public static SingleClickAspectJ aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.brivomex.imaster.exhibit.point.SingleClickAspectJ", initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.brivomex.imaster.exhibit.point.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    @Around("methodAnnotated() && @annotation(singleClick)")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, SingleClick singleClick) throws Throwable {
        View view = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // With no View argument the advice returns without calling proceed.
        if (view == null) {
            return;
        }
        // With the default value() the interval passed is 1000 ms; a fast repeat is only logged.
        if (!ViewClickUtils.isFastClick(view, singleClick.value())) {
            joinPoint.proceed();
        } else {
            MethodSignature signature = (MethodSignature) joinPoint.getSignature();
            LogUtils.log(TAG, joinPoint.getTarget().getClass().getName() + ":" + signature.getName() + " 发生了快速点击");
        }
    }
}
