/*
 * Converts a loaded tree of RegionItem into RegionItem2 nodes once, in the constructor, and
 * answers id look-ups over that copy. Later changes to the source items are not seen.
 */
package region;

import com.selveno.bdregion.entity.RegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The region tree that MoreAnchorLoader loaded, for the division picker, with look-up by id.
 */
public class RegionSource {
    public final List<RegionItem2> regions = new ArrayList<>();

    /**
     * The list is raw; each element must be a RegionItem, or the cast throws ClassCastException.
     */
    public RegionSource(List regionItems) {
        for (Object item : regionItems) {
            regions.add(convert((RegionItem) item));
        }
    }

    /**
     * Recurses depth-first, so the copy keeps the source's shape; a null child list gives an empty
     * one, which getChildren reports as null.
     */
    private static RegionItem2 convert(RegionItem item) {
        RegionItem2 region = new RegionItem2(item.getId(), item.getRegionName());
        if (item.getChildren() != null) {
            for (RegionItem child : item.getChildren()) {
                region.children.add(convert(child));
            }
        }
        return region;
    }

    public List<RegionItem2> getRegions() {
        return regions;
    }

    /** The region with this id at any level, or null. */
    public RegionItem2 findById(String id) {
        return find(regions, id);
    }

    public RegionItem2 findRegion(String id) {
        return findById(id);
    }

    /**
     * Pre-order search: a node is checked before its children, and earlier siblings' subtrees
     * before later ones, so with a duplicate id the first one met wins. A node with a null id
     * never matches, and a null id finds nothing.
     */
    private static RegionItem2 find(List<RegionItem2> list, String id) {
        for (RegionItem2 region : list) {
            if (region.getId() != null && region.getId().equals(id)) {
                return region;
            }
            RegionItem2 child = find(region.children, id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
