/*
 * Keeps four independent in-memory feeds of CircleItem posts, selected by ListType, each with its
 * own list, current page and page size. All callers share one lazily created instance reached
 * through getInstance. Paging callers read getPage and getPageSize, store the result with setItems
 * for a first page or addItems for later ones, and advance with nextPage. removeItem,
 * increaseComment, toggleFollow and updateLike walk all four lists, so a change made in one view
 * shows in every feed that holds the same post id.
 */
package app.circle2;

import com.selveno.bdregion.entity.circle.CircleItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CircleListStore {

    /**
     * Selects which list, page and page-size fields a call works on; every switch below maps each
     * constant to its own set of fields.
     */
    public enum ListType {
        ALL, FOLLOW, REFRESH, SCROLL;
    }

    /**
     * Created on the first getInstance call and then returned to every caller, so all screens see
     * the same lists and page numbers.
     */
    public static CircleListStore instance;

    public int offset = 0;

    public List<CircleItem> allItems = new ArrayList<>();;
    /**
     * Pages start at 1. resetItems puts allPage and followPage back to 1, while refreshPage and
     * scrollPage change only through setPage and nextPage.
     */
    public int allPage = 1;
    public int allPageSize = 6;

    public List<CircleItem> followItems = new ArrayList<>();
    public int followPage = 1;
    public int followPageSize = 6;

    public List<CircleItem> refreshItems = new ArrayList<>();
    public int refreshPage = 1;
    public int refreshPageSize = 6;

    public List<CircleItem> scrollItems = new ArrayList<>();
    public int scrollPage = 1;
    public int scrollPageSize = 6;

    public static CircleListStore getInstance() {
        if(instance == null) {
            instance = new CircleListStore();
        }
        return instance;
    }

    /**
     * Returns the post at index in the chosen list; an index outside 0 to getCount minus 1 makes
     * ArrayList.get throw IndexOutOfBoundsException.
     */
    public CircleItem getItem(int index, ListType listType) {
        switch (listType) {
            case ALL: return allItems.get(index);
            case FOLLOW: return followItems.get(index);
            case REFRESH: return refreshItems.get(index);
            case SCROLL: return scrollItems.get(index);
        }
        return new CircleItem();
    }

    public int getCount(ListType listType) {
        switch (listType) {
            case ALL: return allItems.size();
            case FOLLOW: return followItems.size();
            case REFRESH: return refreshItems.size();
            case SCROLL: return scrollItems.size();
        }
        return 0;
    }

    /**
     * Replaces the chosen list's contents. resetItems runs first, so a null argument leaves the
     * list empty, and for ALL and FOLLOW the page also returns to 1.
     */
    public void setItems(List<CircleItem> item, ListType listType) {
        resetItems(listType);
        addItems(item, listType);
    }

    /**
     * Appends in order without checking ids, so adding the same page twice stores each post twice;
     * a null list is ignored.
     */
    public void addItems(List<CircleItem> items, ListType listType) {
        if(items == null) {
            return;
        }
        switch (listType) {
            case ALL:
                allItems.addAll(items);
                break;
            case FOLLOW:
                followItems.addAll(items);
                break;
            case REFRESH:
                refreshItems.addAll(items);
                break;
            case SCROLL:
                scrollItems.addAll(items);
                break;
        }
    }

    /**
     * Deletes every post whose id equals the argument from all four lists. Removal goes through
     * each iterator so that no list is changed under a running for-each loop, which would throw
     * ConcurrentModificationException. Each stored item needs a non-null id, since equals is
     * called on it.
     */
    public void removeItem(String id) {
        Iterator<CircleItem> it = allItems.iterator();
        while(it.hasNext()) {
            CircleItem item = it.next();
            if(item.getId().equals(id)) {
                it.remove();
            }
        }

        Iterator<CircleItem> it1 = followItems.iterator();
        while(it1.hasNext()) {
            CircleItem item = it1.next();
            if(item.getId().equals(id)) {
                it1.remove();
            }
        }

        Iterator<CircleItem> it2 = refreshItems.iterator();
        while(it2.hasNext()) {
            CircleItem item = it2.next();
            if(item.getId().equals(id)) {
                it2.remove();
            }
        }

        Iterator<CircleItem> it3 = scrollItems.iterator();
        while(it3.hasNext()) {
            CircleItem item = it3.next();
            if(item.getId().equals(id)) {
                it3.remove();
            }
        }
    }

    /**
     * Clears one list, but only ALL and FOLLOW also reset their page to 1. After resetting REFRESH
     * or SCROLL, the page number continues from its old value unless setPage is called.
     */
    public void resetItems(ListType listType) {
        switch (listType) {
            case ALL:
                allItems.clear();
                allPage = 1;
                break;
            case FOLLOW:
                followItems.clear();
                followPage = 1;
                break;
            case REFRESH:
                refreshItems.clear();
                break;
            case SCROLL:
                scrollItems.clear();
                break;
        }
    }

    public int getPage(ListType listType) {
        switch (listType) {
            case ALL: return allPage;
            case FOLLOW: return followPage;
            case REFRESH: return refreshPage;
            case SCROLL: return scrollPage;
        }
        return 1;
    }

    public void setPage(int page, ListType listType) {
        switch (listType) {
            case ALL:
                allPage = page;
                break;
            case FOLLOW:
                followPage = page;
                break;
            case REFRESH:
                refreshPage = page;
                break;
            case SCROLL:
                scrollPage = page;
                break;
        }
    }

    public void nextPage(ListType listType) {
        switch (listType) {
            case ALL:
                allPage++;
                break;
            case FOLLOW:
                followPage++;
                break;
            case REFRESH:
                refreshPage++;
                break;
            case SCROLL:
                scrollPage++;
                break;
        }
    }

    public int getPageSize(ListType listType) {
        switch (listType) {
            case ALL: return allPageSize;
            case FOLLOW: return followPageSize;
            case REFRESH: return refreshPageSize;
            case SCROLL: return scrollPageSize;
        }
        return 10;
    }

    /**
     * Adds one to the comment count of every copy of the post in all four lists; for example, a
     * post held in ALL and SCROLL with 3 comments shows 4 in both.
     */
    public void increaseComment(String circleId) {
        for(CircleItem item:allItems) {
            if(item.getId().equals(circleId)) {
                item.setComment(item.getComment() + 1);
            }
        }
        for(CircleItem item:followItems) {
            if(item.getId().equals(circleId)) {
                item.setComment(item.getComment() + 1);
            }
        }
        for(CircleItem item:refreshItems) {
            if(item.getId().equals(circleId)) {
                item.setComment(item.getComment() + 1);
            }
        }
        for(CircleItem item:scrollItems) {
            if(item.getId().equals(circleId)) {
                item.setComment(item.getComment() + 1);
            }
        }
    }

    /**
     * Flips the follow flag of every post by this author in ALL, REFRESH and SCROLL using 1 minus
     * follow, so 0 becomes 1 and 1 becomes 0.
     */
    public void toggleFollow(String userId) {
        for(CircleItem item:allItems) {
            if(item.getUserId().equals(userId)) {
                int follow = 1 - item.getFollow();
                item.setFollow(follow);
            }
        }
        // posts of a user toggled here leave the follow list
        Iterator<CircleItem> it = followItems.iterator();
        while(it.hasNext()) {
            CircleItem item = it.next();
            if(item.getUserId().equals(userId)) {
                it.remove();
            }
        }
        for(CircleItem item:refreshItems) {
            if(item.getUserId().equals(userId)) {
                int follow = 1 - item.getFollow();
                item.setFollow(follow);
            }
        }
        for(CircleItem item:scrollItems) {
            if(item.getUserId().equals(userId)) {
                int follow = 1 - item.getFollow();
                item.setFollow(follow);
            }
        }
    }

    /**
     * isLike is the state before the tap. True clears myLike and subtracts one like; false sets
     * myLike to 1 and adds one. For example, 5 likes with isLike true becomes 4 likes with myLike
     * 0. The same change is made to every copy of the post across the four lists.
     */
    public void updateLike(String circleId, boolean isLike) {
        for(CircleItem item:allItems) {
            if(item.getId().equals(circleId)) {
                if(isLike) {
                    item.setMyLike(0);
                    item.setLikes(item.getLikes() - 1);
                }else {
                    item.setMyLike(1);
                    item.setLikes(item.getLikes() + 1);
                }
            }
        }
        for(CircleItem item:followItems) {
            if(item.getId().equals(circleId)) {
                if(isLike) {
                    item.setMyLike(0);
                    item.setLikes(item.getLikes() - 1);
                }else {
                    item.setMyLike(1);
                    item.setLikes(item.getLikes() + 1);
                }
            }
        }
        for(CircleItem item:refreshItems) {
            if(item.getId().equals(circleId)) {
                if(isLike) {
                    item.setMyLike(0);
                    item.setLikes(item.getLikes() - 1);
                }else {
                    item.setMyLike(1);
                    item.setLikes(item.getLikes() + 1);
                }
            }
        }
        for(CircleItem item:scrollItems) {
            if(item.getId().equals(circleId)) {
                if(isLike) {
                    item.setMyLike(0);
                    item.setLikes(item.getLikes() - 1);
                }else {
                    item.setMyLike(1);
                    item.setLikes(item.getLikes() + 1);
                }
            }
        }
    }
}
