/*
 * Subclasses JPush's JCommonService unchanged, inheriting all of its behaviour.
 */
package com.dalvavia.loveing.push;

import cn.jpush.android.service.JCommonService;

public class MyService extends JCommonService {
}
