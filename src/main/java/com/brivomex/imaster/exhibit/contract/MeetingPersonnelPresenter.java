/*
 * Declares the presenter operations on meeting personnel: save, delete by id, update a field, and
 * look up by phone. Save and update take their data as a String, plus a list of key-value maps or
 * a ref string.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

public interface MeetingPersonnelPresenter extends BasePresenter {

    /**
     * 保存会议人员
     *
     * @param beans
     */
    void savePersonnel(String beans, ArrayList<Map<String, Object>> property);

    /**
     * 删除会议人员
     *
     * @param id
     */
    void deletePersonnel(int id);

    /**
     * 修改会议人员字段
     *
     * @param beans
     */
    void updatePersonnelField(String beans, String ref);

    /**
     * 根据参会人手机号查询
     * @param phone
     */
    void queryPersonnelByPhone(String phone);
}
