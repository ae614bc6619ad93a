package com.dalvavia.loveing.library.im.base;

import com.vmloft.develop.library.tools.base.VMFragment;

/**
 * <pre>
 *     desc  : 基础片段
 * </pre>
 */
public abstract class IMBaseFragment extends VMFragment {
}
