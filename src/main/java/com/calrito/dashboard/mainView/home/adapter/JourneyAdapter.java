/*
 * RecyclerView adapter that shows a single journey card: it inflates item_myjourney, plays the
 * journey GIF in it through Glide, and forwards a tap on the card's layout to the CallBack with
 * the bound Data item. The item count is fixed at one, so only the first entry of the list is
 * bound, and item IDs and view types both equal the position.
 */
package com.calrito.dashboard.mainView.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrito.R;
import com.calrito.dashboard.mainView.home.bean.Data;
import com.calrito.others.CallBack;

import java.util.ArrayList;

public class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "JourneyAdapter ";
    private ArrayList<Data> dataList, tempList;
    private CallBack<Data> callBack;
    boolean isSet = false;

    public JourneyAdapter(ArrayList<Data> dataList, CallBack<Data> callBack) {
        // Set in the constructor, before any observer is registered; getItemId returns the
        // position, which stays unique because there is only one item.
        setHasStableIds(true);

        this.callBack = callBack;
        this.dataList = dataList;
        // Shallow copy taken at construction, so later adds or removes on dataList do not reach
        // it.
        this.tempList = new ArrayList<>(dataList);
        isSet = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView adds the item view
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myjourney, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position is always 0 since getItemCount returns 1, so dataList must hold at least one
        // item or get throws IndexOutOfBoundsException.
        final Data d = dataList.get(position);

        final Holder holder1 = (Holder) holder;


        // The listener captures d, so a tap reports the item bound here; with a null callback the
        // tap does nothing.
        holder1.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onSuccess(d);
                }
            }
        });

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.skipMemoryCache(true);

        // Plays the bundled journey GIF from raw resources in the card's image view; the bound
        // item does not change which image loads.
        Glide.with(holder1.itemView.getContext())
                .asGif()
                .load(R.raw.journey_gif).into(holder1.gifImageView);
    }


    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type; with a single item this yields only type 0, and
        // onCreateViewHolder ignores the type.
        return position;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public final RelativeLayout linearLayout;
        public final ImageView gifImageView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.journey);
            gifImageView = itemView.findViewById(R.id.image_myjourney);
        }
    }


}
