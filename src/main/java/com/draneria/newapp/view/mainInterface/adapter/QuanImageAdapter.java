/*
 * Binds the image grid of one post. Each cell loads its URL with ImageLoaderUtil and reports taps
 * through ItemImageClickListener so the caller can open the large view. When the list holds
 * exactly one image, the cell's constraint ratio follows that image's real width and height. The
 * size is read from widthHeightMap, or fetched once with FastImageSize and then stored there. With
 * any other count every cell is square. A caller can pass its own map, so several adapters given
 * the same map share the stored sizes.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cfbx.framework.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.fastimagesize.FastImageSize;
import q.rorbin.fastimagesize.request.ImageSizeCallback;

public class QuanImageAdapter extends BaseQuickAdapter<String, QuanImageAdapter.ViewHolder> {


    /**
     * Optional; taps do nothing while it is null.
     */
    public ItemImageClickListener itemImageClickListener;
    /**
     * The same list passed to super. Its size alone chooses between the single-image layout and
     * the square grid.
     */
    private List<String> mdata;
    /**
     * Keys are image URLs and values are "width,height" in pixels. The two-argument constructor
     * replaces this empty default with the caller's map.
     */
    private Map<String, String> widthHeightMap = new HashMap<>();


    public QuanImageAdapter(List<String> data) {
        super(R.layout.item_gridview_quan, data);
        this.mdata = data;
    }

    public QuanImageAdapter(List<String> data, Map<String, String> widthHeightMap) {
        super(R.layout.item_gridview_quan, data);
        this.mdata = data;
        this.widthHeightMap = widthHeightMap;
    }

    public interface ItemImageClickListener {

        void seeBigImage(List<String> data, int position);
    }

    public void setItemImageClickListener(ItemImageClickListener itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }


    @Override
    protected void convert(final ViewHolder helper, final String item) {


        final ImageView iv = helper.getView(R.id.image);

        Log.d("lilei", "" + helper.getLayoutPosition());
        if (mdata.size() == 1) {
            // Cached path: "1080,720" splits into 1080 and 720. Each is converted from px to dp
            // and joined as "w:h" for the constraint ratio.
            if (widthHeightMap.containsKey(item) && !TextUtils.isEmpty(widthHeightMap.get(item))) {//已经取过图片数据
                float width = Float.parseFloat(widthHeightMap.get(item).split(",")[0]);
                float height = Float.parseFloat(widthHeightMap.get(item).split(",")[1]);
                ConstraintLayout.LayoutParams layoutParams;
                layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                layoutParams.dimensionRatio = DeviceUtils.px2dip(MyApplication.getContext(), width) + ":" + DeviceUtils.px2dip(MyApplication.getContext(), height);
                iv.setLayoutParams(layoutParams);
            } else {
                // Not cached yet, so the size is fetched asynchronously. The callback stores it as
                // "w,h" so later binds of this URL take the cached path, then applies the ratio to
                // the ImageView captured at this bind.
                FastImageSize fastImageSize = FastImageSize.with(item);
                fastImageSize.get(new ImageSizeCallback() {
                    @Override
                    public void onSizeReady(int[] size) {
                        widthHeightMap.put(item, size[0] + "," + size[1]);
                        ConstraintLayout.LayoutParams layoutParams;
                        layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        layoutParams.dimensionRatio = DeviceUtils.px2dip(MyApplication.getContext(), size[0]) + ":" + DeviceUtils.px2dip(MyApplication.getContext(), size[1]);
                        iv.setLayoutParams(layoutParams);
                    }
                });
            }
        } else {
            ConstraintLayout.LayoutParams layoutParams;
            layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
            // With any count other than one, each cell is forced square whatever the image's own
            // shape.
            layoutParams.dimensionRatio = "4:4";
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(layoutParams);
        }

        // The image is loaded on every bind, whether or not its size is known yet. The ratio only
        // sizes the cell, and CENTER_CROP fills it.
        ImageLoaderUtil.getInstance().loadImageNoScaleType(MyApplication.getContext(), item, helper.getView(R.id.image));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemImageClickListener != null) {
                    // Passes the whole list and the cell's adapter position read at tap time, so
                    // the viewer can start at the tapped image.
                    itemImageClickListener.seeBigImage(getData(), helper.getAdapterPosition());
                }
            }
        });

    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
