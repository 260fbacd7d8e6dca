package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Adds no methods of its own beyond those of BasePresenter.
 */
public interface ModifyPwdView extends BasePresenter {

}
