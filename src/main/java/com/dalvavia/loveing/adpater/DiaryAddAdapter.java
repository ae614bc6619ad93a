/*
 * Shows the pictures picked for a new diary in a RecyclerView, followed by one trailing add
 * button. The item count is the list size plus one, and the last position is always the add
 * button, so positions 0 to size-1 map straight to mList. Delete and add taps both go to one
 * OnItemClickListener, with type "1" for delete or "0" for add, plus the position. The adapter
 * never removes pictures itself. addMoreItem appends new picks and rebinds every row.
 */
package com.dalvavia.loveing.adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lib.imagepicker.bean.ImageBean;
import com.dalvavia.loveing.R;

import java.util.ArrayList;
import java.util.List;

public class DiaryAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so addMoreItem changes the caller's list too.
     */
    private List<ImageBean> mList;
    private Activity context;
    private final LayoutInflater inflater;
    private OnItemClickListener listener;

    public DiaryAddAdapter(Activity context, List<ImageBean> mList) {
        this.context = context;
        this.mList = mList;
        inflater = LayoutInflater.from(context);
    }

    private final static int ITEM_TYPE_ONE = 1;//已选图片
    private final static int ITEM_TYPE_TWO = 2;//末尾的添加按钮

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each time a holder is created, 20 px of left and right padding is applied to the parent
        // RecyclerView.
        parent.setPadding(20, 0, 20, 0);
        // Any view type other than the two constants leaves the holder null. getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                holder = new MyHolder(inflater.inflate(R.layout.item_diary_add, parent, false));
                break;
            case ITEM_TYPE_TWO:
                holder = new MyTWOHolder(inflater.inflate(R.layout.diary_tianjia, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder, position);
        }
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder, final int position) {
        // With 9 pictures the count is 10, and the add button at position 9 is hidden. This caps
        // the picks the user can add through this button.
        if (listSize() >= 9) {
            holder.imageview2.setVisibility(View.GONE);
        } else {
            holder.imageview2.setVisibility(View.VISIBLE);
        }
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "0" marks the add button. The listener must already be set, because it is
                // called directly.
                listener.onClick("0", position);
            }
        });
    }

    private void bindItemMyHolder(MyHolder holder, final int position) {
        holder.image_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type "1" asks to delete the picture at this index in mList. The position was
                // captured at bind time, so it is only correct while the list has not changed
                // since the last rebind.
                listener.onClick("1", position);
            }
        });
        Glide.with(context)
                .load(mList.get(position).getImagePath()) //设置图片路径
                .centerCrop()
                .into(holder.imageview);

    }

    @Override
    public int getItemViewType(int position) {
        // With 2 pictures the count is 3, so position 2 is the add button and positions 0 and 1
        // are pictures. With an empty list, position 0 is the add button.
        return position + 1 == getItemCount() ? ITEM_TYPE_TWO : ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview;
        private final ImageView image_del;

        public MyHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.image_tp);
            image_del = (ImageView) itemView.findViewById(R.id.image_del);
        }
    }

    public void addMoreItem(ArrayList<ImageBean> moreItems) {
        mList.addAll(moreItems);
        // A full refresh rebinds every row, which updates the positions captured by the click
        // handlers and the add button's visibility.
        notifyDataSetChanged();
    }

    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final ImageView imageview2;

        public MyTWOHolder(View itemView) {
            super(itemView);
            imageview2 = (ImageView) itemView.findViewById(R.id.image_tianjia);
        }
    }

    /**
     * Counts only the pictures, not the trailing add button.
     */
    public int listSize() {
        return mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String type, int position);
    }

}
