/*
 * Shows picked images as type 1 tiles and an add tile as type 2, and leaves every action to an
 * ItemListener. Tapping the add tile asks for a photo pick, the close icon asks for a deletion and
 * the image asks for a large view. Positions are read when a click happens, not at bind time. The
 * listener may be set at any time because each click checks it for null.
 */
package com.draneria.newapp.view.mainInterface.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.SendQuanEntity;
import com.draneria.newapp.tools.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class SendQuanImageListAdapter extends BaseMultiItemQuickAdapter<SendQuanEntity, SendQuanImageListAdapter.ViewHolder> {
    /**
     * Refers to the same list object handed to the superclass, not a copy of it.
     */
    private List<SendQuanEntity> mdatas = new ArrayList<>();
    public ItemListener itemListener;

    public SendQuanImageListAdapter(List<SendQuanEntity> data) {
        super(data);
        mdatas = data;
        // Type 1 maps to an image tile and type 2 to the add tile; convert switches on the same
        // two codes.
        addItemType(1, R.layout.item_image);
        addItemType(2, R.layout.item_add_image);
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(ViewHolder helper, SendQuanEntity item) {
        switch (helper.getItemViewType()) {
            case 2:
                helper.getView(R.id.select_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // Passes the item count minus one, e.g. 3 for a list of four items.
                            itemListener.selectPhoto(getData().size() - 1);
                        }
                    }
                });
                break;
            case 1:
                ImageLoaderUtil.getInstance().loadImage(MyApplication.getInstance(), item.getUrl(), helper.getView(R.id.image));
                helper.getView(R.id.close_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // getAdapterPosition gives the row's current place, so a delete after
                            // earlier tiles were removed still targets this tile.
                            itemListener.delImage(helper.getAdapterPosition());
                        }
                    }
                });
                helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.seeBigImagePhoto(helper.getAdapterPosition());
                        }
                    }
                });
                break;
        }

    }


    public interface ItemListener {
        void delImage(int position);

        void selectPhoto(int selectNum);

        void seeBigImagePhoto(int position);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
