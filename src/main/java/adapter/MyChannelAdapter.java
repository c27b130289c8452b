package adapter;

import android.content.Context;
import android.view.View;

import com.selveno.bdelements.entity.Page;

import java.util.List;

/**
 * The grid of the user's channels (ChannelEditActivity): the fixed ones first. In edit mode every
 * channel but the fixed ones shows the remove mark.
 */
public class MyChannelAdapter extends MoreChannelAdapter {
    private boolean editMode;
    /**
     * How many pages at the front addFixedPages put there.
     */
    private int fixedCount;

    public MyChannelAdapter(Context context) {
        super(context);
    }

    public void addFixedPages(List list) {
        // Inserted at fixedCount, so fixed pages keep their order of arrival and stay ahead of
        // pages from addPage or addPages.
        pages.addAll(fixedCount, list);
        fixedCount += list.size();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View view, Page page) {
        // Fixedness is read from the page, not its position. The null check stops a null
        // getCommended from unboxing into a NullPointerException.
        boolean fixed = page.getCommended() != null && page.getCommended() == 2;
        view.findViewById(com.selveno.bdelements.R.id.channel_remove).setVisibility(editMode && !fixed ? View.VISIBLE : View.GONE);
    }
}
