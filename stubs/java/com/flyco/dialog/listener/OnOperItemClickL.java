// Replaces the dialog library's action-sheet item listener: a small working replacement written
// from the project's calls, not from the library's source.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
