/*
 * Shows a bottom popup where the user picks a region from a RegionSource, and hands the chosen id
 * to a listener on confirm. The constructor inflates the layout and fills a DivisionPickerView
 * with the source's regions. It tracks the picked id in selectedId as the picker reports changes,
 * and shows the text of a default region when one is found. Confirming passes selectedId to the
 * listener when one is set, then dismisses the popup.
 */
package app.region;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selveno.bdregion.R;
import com.selveno.bdviews.pickerviw.DivisionItem;
import com.selveno.bdviews.pickerviw.DivisionPickerView;

import java.util.List;

import region.RegionItem2;
import region.RegionSource;

/**
 * 城市地址选择
 */

public class RegionPickerPopup extends PopupWindow {

    public TextView currentText;

    public RegionSource source;

    public OnRegionSelectedListener listener;

    /**
     * The id reported on confirm, overwritten by every picker selection; it stays null if the
     * source had no regions and nothing was picked.
     */
    public String selectedId;

    public RegionPickerPopup(Context context, int width, int height,
                                   RegionSource source, String defaultRegionId,OnRegionSelectedListener listener) {
        super(context);

        this.listener = listener;

        this.source = source;


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_region_picker_bottom,null);


        DivisionPickerView divisionPickerView = view.findViewById(R.id.divisionPicker);
        currentText = view.findViewById(R.id.current);
        TextView btn_confirm = view.findViewById(R.id.confirm);

        // Starts from the first entry's first child, or the entry itself when it has no
        // children, so confirming without scrolling still reports an id; stays null when the source is
        // empty.
        List<RegionItem2> items = source.getRegions();
        if(items != null && items.size() > 0) {
            RegionItem2 item = items.get(0);
            if(item != null) {
                if(item.getChildren() != null && !item.getChildren().isEmpty())
                    selectedId = item.getChildren().get(0).getId();
                else
                    selectedId = item.getId();
            }
        }
        divisionPickerView.setData(items, -1,-1,-1);
        divisionPickerView.setOnSelectedDateChangedListener(new DivisionPickerView.OnSelectedChangedListener() {
            @Override
            public void onSelected(DivisionItem item) {
                selectedId = item.getId();
            }
        });

        // Only the label changes here. The picker and selectedId keep their initial values, so
        // confirming without a pick reports the first entry rather than this default.
        if(defaultRegionId != null){
            RegionItem2 regionItem2 = source.findRegion(defaultRegionId);
            if(regionItem2 != null)
                currentText.setText(regionItem2.getText());
        }

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(RegionPickerPopup.this.listener != null)
                    RegionPickerPopup.this.listener.onSelected(selectedId);
                // Dismisses the popup whether or not a listener is set.
                dismiss();
            }
        });


        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        setBackgroundDrawable( colorDrawable );
        setAnimationStyle(com.selveno.bdviews.R.style.bottom_spread_anim_style);

    }


    /**
     * Receives the selected id, which can be null when no region was available.
     */
    public interface OnRegionSelectedListener {
        public void onSelected(String id);
    }

}
