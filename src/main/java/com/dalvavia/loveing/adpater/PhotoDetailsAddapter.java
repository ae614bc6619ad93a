/*
 * Lists an album's pictures grouped by day, built on the andview BaseRecyclerAdapter. Each day row
 * shows a heading (今天 for today, 昨天 for yesterday, otherwise the date text) over a nested
 * three-column grid driven by PhotoDetailsImageAddapter. setData swaps in the day list and redraws
 * everything. Tapping a picture in a nested grid opens ImageViewPagerActivity with that day's
 * pictures and the tapped index.
 */
package com.dalvavia.loveing.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.CreatePhotoBean;
import com.dalvavia.loveing.ui.main.home.ImageViewPagerActivity;
import com.dalvavia.loveing.utils.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PhotoDetailsAddapter extends BaseRecyclerAdapter<PhotoDetailsAddapter.SimpleAdapterViewHolder> {
    /**
     * Starts as an empty ArrayList; setData stores the caller's list itself, so insert, remove and
     * clear then change that same list object.
     */
    private List<CreatePhotoBean.AlbumDayVOSBean> list;
    public Context context;

    public PhotoDetailsAddapter(List<CreatePhotoBean.AlbumDayVOSBean> albumDays,Context context) {
        this.context=context;
        // The constructor ignores albumDays and starts empty; rows appear only after setData.
        list = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // IsToday and IsYesterday parse the date and may throw ParseException; when that happens
        // the trace is printed and the heading keeps whatever text the recycled view already held.
        try {
            //判断是否为今天
            if (DateUtils.IsToday(list.get(position).getData())) {
                holder.open_record_date_tv.setText( "今天");
            }else if (DateUtils.IsYesterday(list.get(position).getData())) {
                holder.open_record_date_tv.setText( "昨天");
            } else {
                holder.open_record_date_tv.setText( list.get(position).getData()+"");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Each bind builds a fresh nested adapter. The pictures reach it through the setData call
        // after it is attached to the grid.
        PhotoDetailsImageAddapter imageAdapter = new PhotoDetailsImageAddapter(list.get(position).getAlbumModelList(),context);
        imageAdapter.setOnItemClickListener(new PhotoDetailsImageAddapter.OnItemClickListener() {
            @Override
            public void onClick(String type, int imagePosition) {
                Intent intent=new Intent(context, ImageViewPagerActivity.class);
                // All extras are strings or a list: type "3", the tapped index as text under the
                // key "postion", and the day's pictures cast to Serializable, which throws
                // ClassCastException if that list is not serializable.
                intent.putExtra("type","3");
                intent.putExtra("postion",""+imagePosition);
                intent.putExtra("list",(Serializable) list.get(position).getAlbumModelList());
                context.startActivity(intent);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.rv_list.setLayoutManager(layoutManager);
        holder.rv_list.setAdapter(imageAdapter);
        imageAdapter.setData(list.get(position).getAlbumModelList());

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
        // Holders built here pass isItem false, so their date and grid views stay null; content
        // rows come from onCreateViewHolder.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void setData(List<CreatePhotoBean.AlbumDayVOSBean> list) {
      this.list=list;
        notifyDataSetChanged();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_record_title, parent, false);
        return new SimpleAdapterViewHolder(v, true);
    }

    public void insert(CreatePhotoBean.AlbumDayVOSBean albumDay, int position) {
        // Overwrites the entry at position instead of adding one; a position outside the list
        // makes List.set throw IndexOutOfBoundsException.
        list.set(position, albumDay);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public CreatePhotoBean.AlbumDayVOSBean getItem(int position) {
        // Positions at or past the end give null; a negative position reaches list.get and throws.
        return position < list.size() ? list.get(position) : null;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView open_record_date_tv;
        public RecyclerView rv_list;
        public View rootView;

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                open_record_date_tv = (TextView) itemView.findViewById(R.id.open_record_date_tv);
                rv_list = (RecyclerView) itemView.findViewById(R.id.rv_list);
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
