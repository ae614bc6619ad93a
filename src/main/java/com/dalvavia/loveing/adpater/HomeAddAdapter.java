/*
 * Shows a grid of HomeBean backgrounds followed by one extra "add" tile, using two view types and
 * two holder classes. getItemCount reports one more than the list size, and getItemViewType marks
 * the last position as the add tile, so onCreateViewHolder and onBindViewHolder dispatch on that
 * type. Taps go to the registered OnItemClickListener with a type string and the adapter position:
 * "1" for an image tile and "0" for the add tile. addMoreItem appends to the shared list and
 * refreshes every row, which also moves the add tile to the new end.
 */
package com.dalvavia.loveing.adpater;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvavia.loveing.R;
import com.dalvavia.loveing.request.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomeAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private List<HomeBean> mList;
    private Activity context;
    private final static int ITEM_TYPE_ONE = 1;
    private final static int ITEM_TYPE_TWO = 2;
    private OnItemClickListener listener;

    public HomeAddAdapter(Activity ctx, List<HomeBean> list) {
        this.context = ctx;
        this.mList = list;
        inflater = LayoutInflater.from(ctx);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Applies 20px left and right padding to the RecyclerView each time a holder is created.
        parent.setPadding(20,0,20,0);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_TYPE_ONE:
                holder = new MyHolder(inflater.inflate(R.layout.item_home_add, parent, false));
                break;
            case ITEM_TYPE_TWO:
                holder = new MyTWOHolder(inflater.inflate(R.layout.home_tianjia, parent, false));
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

    /**
     * The add tile sits at position mList.size(), so the position it reports equals the current
     * image count.
     */
    private void bindItemTWOMyHolder(MyTWOHolder holder, int position) {
        // Once nine or more images exist the add button is hidden; for example, with 9 items
        // listSize() is 9 and the button goes GONE.
        if(listSize()>=9){
            holder.imageview2.setVisibility(View.GONE);
        }
        holder.imageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before any tap arrives, because both click handlers call
                // it directly.
                listener.onClick("0",position);
            }
        });
    }

    private void bindItemMyHolder(MyHolder holder, final int position) {

        holder.image_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick("1",position);
            }
        });

        // Only positions below mList.size() reach this method, so get(position) stays in range.
        // The background is center-cropped into the tile.
        Glide.with(context).load(mList.get(position).getBackground())
                .centerCrop()
                .into(holder.image_bg);



    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 images getItemCount is 4. Positions 0 to 2 are ITEM_TYPE_ONE and
        // position 3 is ITEM_TYPE_TWO.
        return (position + 1 == getItemCount()) ? ITEM_TYPE_TWO : ITEM_TYPE_ONE;
    }

    @Override
    public int getItemCount() {
        return mList.size()+1;
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView image_bg;

        public MyHolder(View itemView) {
            super(itemView);
            image_bg = (ImageView) itemView.findViewById(R.id.image_bg);
        }
    }
    class MyTWOHolder extends RecyclerView.ViewHolder {

        private final ImageView imageview2;

        public MyTWOHolder(View itemView) {
            super(itemView);
            imageview2 = (ImageView) itemView.findViewById(R.id.image_tianjia);
        }
    }
    public void addMoreItem(ArrayList<HomeBean> moreItems) {
        // The constructor keeps the caller's list reference, so items appended here also appear in
        // that list.
        mList.addAll(moreItems);
        notifyDataSetChanged();
    }

    /**
     * Counts the real images only and leaves out the add tile.
     */
    public int listSize(){
        return mList.size();
    }


    public interface OnItemClickListener {
        void onClick(String type,int position);
    }

    public void setOnItemClickListener(HomeAddAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
