// Replaces the tools library's fragment base: a small working replacement written from the
// project's calls, not from the library's source. The project's IMBaseFragment extends it and
// nothing extends that, so it is a plain support-v4 Fragment.
package com.vmloft.develop.library.tools.base;

import android.support.v4.app.Fragment;

public abstract class VMFragment extends Fragment {
}
