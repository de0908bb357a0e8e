/*
 * Wraps a list of KnifeInfoBean.HelpListBean entries, not the Serializable KnifeCodeBean variant.
 */
package com.pritania.entity;

import java.util.List;

public class FriendHelpBean {
    private List<KnifeInfoBean.HelpListBean> list;

    public List<KnifeInfoBean.HelpListBean> getList() {
        return list;
    }
}
