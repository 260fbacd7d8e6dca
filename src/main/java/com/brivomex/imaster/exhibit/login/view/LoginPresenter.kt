/*
 * Login presenter contract that adds nothing beyond BaseLoginPresenter.
 */
package com.brivomex.imaster.exhibit.login.view

import com.brivomex.imaster.baselib.base.BaseLoginPresenter

interface LoginPresenter : BaseLoginPresenter
