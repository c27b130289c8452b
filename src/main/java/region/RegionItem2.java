package region;

import com.selveno.bdviews.pickerviw.DivisionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A region as the division picker shows it: its id, name and child regions.
 */
public class RegionItem2 implements DivisionItem {
    public final String id;
    public final String text;
    /**
     * Filled by RegionSource after construction; the list itself is never replaced.
     */
    public final List<RegionItem2> children = new ArrayList<>();

    public RegionItem2(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /** Null at the lowest level, as the picker expects. */
    @Override
    public List<RegionItem2> getChildren() {
        return children.isEmpty() ? null : children;
    }
}
