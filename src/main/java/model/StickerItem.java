package model;

import java.util.List;

// A sticker of a pack: the values of its API row, its file name and the list of names shared by
// the pack's stickers.
public class StickerItem {

    public String b;
    public String image;
    public String fileName;
    public List<String> names;

    public StickerItem(String b, String image, String fileName, List<String> names) {
        this.b = b;
        this.image = image;
        this.fileName = fileName;
        this.names = names;
    }
}
