/*
 * Holds one row of the category list: a pack with its string fields, its stickers and the response
 * it came from, or an ad row, told apart only by viewType.
 */
package model;

import java.util.ArrayList;
import java.util.List;

import response.CategoryResponse;

// A row of the category list: a sticker pack, or an ad row (view types 6 and 7). A pack keeps the
// values of its API row, named after the CategoryResponse getters they come from.
public class CategoryItem {

    /**
     * The long constructor sets these in declaration order; the no-argument one leaves them all
     * null.
     */
    public String id, f, i, imageFile, image, o, c, g, t, b, u, w, v, j, k, h, e, a, q, m, x, n, r;
    /**
     * Starts empty rather than null, so the adapter's count of stickers works before setStickers
     * is called.
     */
    public List<StickerItem> stickers = new ArrayList<>();
    public CategoryResponse categoryResponse;
    /**
     * Defaults to 0, the type the test treats as a pack row.
     */
    private int viewType;

    public CategoryItem() {
    }

    public CategoryItem(
                        String id,
                        String f,
                        String i,
                        String imageFile,
                        String image,
                        String o,
                        String c,
                        String g,
                        String t,
                        String b,
                        String u,
                        String w,
                        String v,
                        String j,
                        String k,
                        String h,
                        String e,
                        String a,
                        String q,
                        String m,
                        String x,
                        String n,
                        String r) {
        this.id = id;
        this.f = f;
        this.i = i;
        this.imageFile = imageFile;
        this.image = image;
        this.o = o;
        this.c = c;
        this.g = g;
        this.t = t;
        this.b = b;
        this.u = u;
        this.w = w;
        this.v = v;
        this.j = j;
        this.k = k;
        this.h = h;
        this.e = e;
        this.a = a;
        this.q = q;
        this.m = m;
        this.x = x;
        this.n = n;
        this.r = r;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Returns this so a new item can be typed in the same expression.
     */
    public CategoryItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    /**
     * Stores the list as given, without copying; rows stay apart only if each gets its own list.
     */
    public void setStickers(List<StickerItem> stickers) {
        this.stickers = stickers;
    }
}
