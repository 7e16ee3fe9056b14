package storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.StickerItem;

// The stickers of each pack, in memory, by pack id.
public class StickerStore {

    private static final Map<String, List<StickerItem>> stickers = new HashMap<>();

    // Keeps a copy: the caller clears and refills the same list for the next pack.
    public static void put(String key, List<StickerItem> list) {
        stickers.put(key, new ArrayList<>(list));
    }

    public static List<StickerItem> get(String key, List<StickerItem> defaultValue) {
        return stickers.getOrDefault(key, defaultValue);
    }
}
