/*
 * RecyclerView holder that looks up the row's image_bg view once, so binding can reuse the
 * reference instead of searching the view tree again.
 */
package com.dalvavia.loveing.adpater;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalvavia.loveing.R;

public class ViewHolderContent extends RecyclerView.ViewHolder {

    ImageView image_bg;

    public ViewHolderContent(View view) {
        super(view);
        image_bg = (ImageView) view.findViewById(R.id.image_bg);
    }
}
