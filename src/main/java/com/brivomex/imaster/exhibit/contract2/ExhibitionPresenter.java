/*
 * BaseView contract typed with PasswordResetView that receives a selection hint, a selection
 * failure message, SelectExhibitionData and a LoginResponse.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;

public interface ExhibitionPresenter extends BaseView<PasswordResetView> {
    void showSelectHint(String msg);
    void onSelectFailed(String msg);
    void onExhibitionSelected(SelectExhibitionData data);
    void onExhibitionLogin(LoginResponse loginResponse);
}
