/*
 * Fills the nested three-column picture grid of a single album day for PhotoDetailsAddapter.
 * Pictures come in through setData, and each cell loads its picture with rounded corners via
 * ALoader. Tapping a picture calls the listener given to setOnItemClickListener with type "1" and
 * the cell position. That listener has to be set before any picture is tapped, because the click
 * handler calls it without a null check.
 */
package com.dalvavia.loveing.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.vmloft.develop.library.tools.picker.IPictureLoader;
import com.vmloft.develop.library.tools.utils.VMDimen;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.glide.ALoader;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsImageAddapter extends BaseRecyclerAdapter<PhotoDetailsImageAddapter.SimpleAdapterViewHolder> {
    /**
     * Grows only by appending in setData; no method here swaps in a different list.
     */
    private List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> list;
    public Context context;

    public PhotoDetailsImageAddapter(List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> pictures,Context context) {
        this.context=context;
        // The constructor ignores pictures; data enters only through setData.
        list = new ArrayList<>();



    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {

        IPictureLoader.Options options = new IPictureLoader.Options(list.get(position).getPictureUrl());
        options.isRadius = true;
        options.radiusSize = VMDimen.dp2px(1);
        // Radius is 1 dp in pixels, the same rounding used by the other picture adapters.
        ALoader.load(context,options,holder.image_bg);

        // Attaches a new click listener on each bind, capturing the position that bind received.
        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick("1",position);

            }
        });

    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(List<CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean> list) {
        // Appends instead of replacing: calling it twice with the same three pictures gives six
        // cells, and a null argument makes addAll throw.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Cells inflate open_record_content and look up image_bg.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_record_content, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean picture, int position) {
        // Overwrites the picture at position and never grows the list; the position must already
        // exist.
        list.set(position, picture);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public CreatePhotoBean.AlbumDayVOSBean.AlbumModelListBean getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return position < list.size() ? list.get(position) : null;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_bg;
        public View rootView;

        /**
         * With isItem false, image_bg stays null.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                image_bg = (ImageView) itemView.findViewById(R.id.image_bg);
            }

        }
    }


    public interface OnItemClickListener {
        void onClick(String type, int position);
    }
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
