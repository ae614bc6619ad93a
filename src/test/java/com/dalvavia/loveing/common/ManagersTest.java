/*
 * Signs a user in against the test server, then checks that a failing AUMSManager.bd request
 * reaches onError with code 400 and the server's message in desc.
 */
package com.dalvavia.loveing.common;

import static org.junit.Assert.assertEquals;
import static com.dalvavia.loveing.ui.AppTestBase.signIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest extends ServerTestBase {

    @Test
    public void serverErrorReachesOnErrorWithItsMessage() throws Exception {
        signIn("13800000004", "小李", "", "");
        Reply<String> request = new Reply<>();
        AUMSManager.getInstance().bd("13899999999", request);
        assertEquals(400, await(request).code);
        assertEquals("该手机号未注册", request.desc);
    }
}
