package com.dalvavia.loveing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalvavia.loveing.request.bean.AAccount;
import com.dalvavia.loveing.request.bean.FindBindListBean;
import com.dalvavia.loveing.request.bean.SignBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManagersTest extends ServerTestBase {


    private AAccount signIn(String tel, String name) throws Exception {
        Reply<AAccount> login = new Reply<>();
        ASignManager.getInstance().signInByEmail(tel, "1234", "android", "android", login);
        AAccount account = await(login).data;
        if (account.getIsLogin() == 0) {
            Reply<AAccount> signUp = new Reply<>();
            AUMSManager.getInstance().createAccount(account.getId(), "", name, "男", "", signUp);
            account = await(signUp).data;
        }
        return account;
    }

    @Test
    public void loginOfNewAndKnownNumberActsForThatUser() throws Exception {
        Reply<AAccount> first = new Reply<>();
        ASignManager.getInstance().signInByEmail("13800000001", "1234", "android", "android", first);
        assertEquals(0, await(first).data.getIsLogin());
        assertEquals("13800000001", ASignManager.getInstance().getCurrentAccount().getTelNumber());

        AAccount known = signIn("13800000001", "小明");
        assertEquals(1, known.getIsLogin());
        assertEquals(first.data.getId(), signIn("13800000001", "小明").getId());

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
    public void bindingRequestAcceptAndRemoval() throws Exception {
        AAccount her = signIn("13800000002", "小红");
        AAccount him = signIn("13800000003", "小刚");
        Reply<String> request = new Reply<>();
        AUMSManager.getInstance().bd("13800000002", request);
        assertEquals("绑定请求已发送", await(request).data);

        signIn("13800000002", "小红");
        Reply<List<FindBindListBean>> requests = new Reply<>();
        AUMSManager.getInstance().getBdList(her.getId(), requests);
        assertEquals("13800000003", await(requests).data.get(0).getUserModel().getTelNumber());
        Reply<String> accept = new Reply<>();
        AUMSManager.getInstance().removeBind1("13800000003", 1, accept);
        await(accept);
        Reply<AAccount> info = new Reply<>();
        ASignManager.getInstance().getInfo(her.getId(), info);
        assertEquals("13800000003", await(info).data.getUserTelPeer());
        assertEquals(him.getId(), ASignManager.getInstance().getCurrentAccount().getUserIdPeer());

        Reply<String> remove = new Reply<>();
        AUMSManager.getInstance().removeBind(him.getId(), remove);
        await(remove);
        Reply<AAccount> after = new Reply<>();
        ASignManager.getInstance().getInfo(her.getId(), after);
        assertEquals(0, await(after).data.getBindId());
    }

    @Test
    public void serverErrorReachesOnErrorWithItsMessage() throws Exception {
        signIn("13800000004", "小李");
        Reply<String> request = new Reply<>();
        AUMSManager.getInstance().bd("13899999999", request);
        assertEquals(400, await(request).code);
        assertEquals("该手机号未注册", request.desc);
    }
}
