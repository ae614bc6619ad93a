package com.dalvavia.loveing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.dalvavia.loveing.ui.AppTestBase.signIn;


import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.SignBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest extends ServerTestBase {

    @Test
    public void loginOfNewAndKnownNumberActsForThatUser() throws Exception {
        Reply<AAccount> first = new Reply<>();
        ASignManager.getInstance().signInByEmail("13800000001", "1234", "android", "android", first);
        assertEquals(0, await(first).data.getIsLogin());
        assertEquals("13800000001", ASignManager.getInstance().getCurrentAccount().getTelNumber());

        AAccount known = signIn("13800000001", "小明", "", "");
        assertEquals(1, known.getIsLogin());
        assertEquals(first.data.getId(), signIn("13800000001", "小明", "", "").getId());

        // Check-in and its list send no user id: the token says who signs in.
        Reply<String> sign = new Reply<>();
        AUMSManager.getInstance().upQd(sign);
        assertNull(await(sign).desc);
        Reply<SignBean> list = new Reply<>();
        AUMSManager.getInstance().getqdList(list);
        assertEquals("1", await(list).data.getSignTody());
        assertEquals(1, list.data.getTotalCount());
    }

    @Test
    public void serverErrorReachesOnErrorWithItsMessage() throws Exception {
        signIn("13800000004", "小李", "", "");
        Reply<String> request = new Reply<>();
        AUMSManager.getInstance().bd("13899999999", request);
        assertEquals(400, await(request).code);
        assertEquals("该手机号未注册", request.desc);
    }
}
