/*
 * BaseView contract typed with ValidationView receiving completion, a ValidationBean, error tips,
 * a string submit response, a raw failure response and an SMS-sent call.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.model.response.ValidationBean;

public interface ValidationPresenter extends BaseView<ValidationView> {

    void onComplete();

    void onValidationResult(ValidationBean response);

    void showErrorTip(String message);

    void onSubmitResult(BaseResponse<String> response);

    void onValidationFailure(BaseResponse response);

    void onSmsCodeSent();
}
